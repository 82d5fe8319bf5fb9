// Stand-in for Minecraft 1.21.1: the id and serializer of one synced value.
package net.minecraft.network.syncher;

public record EntityDataAccessor<T>(int id, EntityDataSerializer<T> serializer) {
}
