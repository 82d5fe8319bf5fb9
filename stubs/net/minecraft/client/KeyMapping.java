// Stand-in for Minecraft 1.21.1, with NeoForge's conflict context and modifier: a named key and whether it is held.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.neoforged.neoforge.client.settings.IKeyConflictContext;
import net.neoforged.neoforge.client.settings.KeyConflictContext;
import net.neoforged.neoforge.client.settings.KeyModifier;

public class KeyMapping {
    private final String name;
    private final String category;
    private final InputConstants.Key key;
    private final IKeyConflictContext keyConflictContext;
    private boolean isDown;

    public KeyMapping(String name, int keyCode, String category) {
        this(name, KeyConflictContext.UNIVERSAL, KeyModifier.NONE, InputConstants.Type.KEYSYM, keyCode, category);
    }

    /** The stand-in has no modifier keys, so a binding's modifier is not kept. */
    public KeyMapping(String name, IKeyConflictContext keyConflictContext, KeyModifier keyModifier, InputConstants.Type inputType, int keyCode, String category) {
        this.name = name;
        this.category = category;
        this.key = inputType.getOrCreate(keyCode);
        this.keyConflictContext = keyConflictContext;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    public InputConstants.Key getKey() {
        return key;
    }

    /** Held, and in force where the player is: an IN_GAME key is not down while a screen is open. */
    public boolean isDown() {
        return isDown && keyConflictContext.isActive();
    }

    public void setDown(boolean down) {
        isDown = down;
    }
}
