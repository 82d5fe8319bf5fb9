// Stand-in for Minecraft 1.21.1: who plays on this client.
package net.minecraft.client;

public record User(String getName) {
}
