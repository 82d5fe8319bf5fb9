// Stand-in for Minecraft 1.21.1: the player of this client.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.protocol.game.ServerboundContainerClosePacket;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    /** The real constructor takes the Minecraft instance, connection, stats and recipe book. */
    public LocalPlayer(ClientLevel level, String name) {
        super(level, name);
    }

    @Override
    public boolean isLocalPlayer() {
        return true;
    }

    /** Tells the server, then closes the menu and its screen here. */
    @Override
    public void closeContainer() {
        Minecraft.getInstance().getConnection().send(new ServerboundContainerClosePacket(containerMenu.containerId));
        clientSideCloseContainer();
    }

    public void clientSideCloseContainer() {
        super.closeContainer();
        Minecraft.getInstance().setScreen(null);
    }
}
