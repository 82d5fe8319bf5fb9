// Stand-in for Minecraft 1.21.1 (net.minecraft.client.User): who plays on this client.
package net.minecraft.client;

public record User(String getName) {
}
