// Stand-in for NeoForge 21.1: lists a mod's config values.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ConfigTracker;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ConfigurationScreen extends Screen {
    private final ModContainer mod;
    private final Screen parent;

    public ConfigurationScreen(ModContainer mod, Screen parent) {
        super(Component.translatable("neoforge.configuration.uitext.title", mod.getModId()));
        this.mod = mod;
        this.parent = parent;
    }

    // A row per loaded value of the mod's (flat) configs: translated name and value.
    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        guiGraphics.drawString(font, title, (width - font.width(title.getString())) / 2, 15, 0xFFFFFFFF);
        int y = 40;
        // Values are only listed read-only here, unlike NeoForge's screen, which offers a button
        // per config type that opens an editable list.
        for (var configs : ConfigTracker.INSTANCE.configSets().values()) {
            for (ModConfig config : configs) {
                if (!config.getModId().equals(mod.getModId()) || !(config.getSpec() instanceof ModConfigSpec spec)) continue;
                for (var entry : spec.getValues().entrySet()) {
                    ModConfigSpec.ConfigValue<?> value = entry.getValue();
                    String current;
                    try {
                        current = String.valueOf(value.get());
                    } catch (IllegalStateException notLoaded) {
                        continue;
                    }
                    String key = mod.getModId() + ".configuration." + String.join(".", value.getPath());
                    guiGraphics.drawString(font, Component.translatable(key), 20, y, 0xFFFFFFFF);
                    guiGraphics.drawString(font, current, width - 20 - font.width(current), y, 0xFFFFFF00);
                    y += font.lineHeight + 3;
                }
            }
        }
    }

    @Override
    public void onClose() {
        minecraft.setScreen(parent);
    }
}
