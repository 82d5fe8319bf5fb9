// Stand-in for NeoForge 21.1 (net.neoforged.neoforge.client.gui.ConfigurationScreen): lists a mod's config values.
package net.neoforged.neoforge.client.gui;

import com.electronwill.nightconfig.core.UnmodifiableConfig;

import java.util.ArrayList;
import java.util.List;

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
    // {translated name, value} per row.
    private final List<String[]> rows = new ArrayList<>();

    public ConfigurationScreen(ModContainer mod, Screen parent) {
        super(Component.translatable("neoforge.configuration.uitext.title", mod.getModId()));
        this.mod = mod;
        this.parent = parent;
    }

    // Every value of the mod's loaded configs, named by "<modid>.configuration.<path>".
    @Override
    protected void init() {
        rows.clear();
        for (var configs : ConfigTracker.INSTANCE.configSets().values()) {
            for (ModConfig config : configs) {
                if (config.getModId().equals(mod.getModId()) && config.getSpec() instanceof ModConfigSpec spec) {
                    addRows(spec.getValues());
                }
            }
        }
    }

    private void addRows(UnmodifiableConfig values) {
        for (UnmodifiableConfig.Entry entry : values.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof UnmodifiableConfig section) {
                addRows(section);
            } else if (value instanceof ModConfigSpec.ConfigValue<?> configValue) {
                Object current;
                try {
                    current = configValue.get();
                } catch (IllegalStateException notLoaded) {
                    // Not loaded yet, like server configs outside a world.
                    continue;
                }
                String key = mod.getModId() + ".configuration." + String.join(".", configValue.getPath());
                rows.add(new String[]{Component.translatable(key).getString(), String.valueOf(current)});
            }
        }
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        guiGraphics.drawString(font, title, (width - font.width(title.getString())) / 2, 15, 0xFFFFFFFF);
        for (int i = 0; i < rows.size(); i++) {
            int y = 40 + i * (font.lineHeight + 3);
            guiGraphics.drawString(font, rows.get(i)[0], 20, y, 0xFFFFFFFF);
            guiGraphics.drawString(font, rows.get(i)[1], width - 20 - font.width(rows.get(i)[1]), y, 0xFFFFFF00);
        }
    }

    @Override
    public void onClose() {
        minecraft.setScreen(parent);
    }
}
