// Stand-in for NeoForge 21.1: in game (no screen open), in a GUI, or always.
package net.neoforged.neoforge.client.settings;

import net.minecraft.client.Minecraft;

public enum KeyConflictContext implements IKeyConflictContext {
    UNIVERSAL, GUI, IN_GAME;

    public boolean isActive() {
        return this == UNIVERSAL || (Minecraft.getInstance().screen == null) == (this == IN_GAME);
    }
}
