// Stand-in for Minecraft 1.21.1: a server with one level and its world folder.
package net.minecraft.server;

import java.nio.file.Path;

import net.minecraft.server.level.ServerLevel;

public abstract class MinecraftServer {
    private final Path worldFolder;
    private final ServerLevel level = new ServerLevel(this);

    protected MinecraftServer(Path worldFolder) {
        this.worldFolder = worldFolder;
    }

    public ServerLevel overworld() {
        return level;
    }

    public void tickServer() {
        level.tickEntities();
    }
}
