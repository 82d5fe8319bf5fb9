// Stand-in for Minecraft 1.21.1 (net.minecraft.world.level.GameType): a player's game mode.
package net.minecraft.world.level;

public enum GameType {
    SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR
}
