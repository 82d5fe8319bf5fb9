// Stand-in for Minecraft 1.21.1: the component kinds the mod uses.
package net.minecraft.core.component;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.component.CustomData;

public class DataComponents {
    public static final DataComponentType<CustomData> CUSTOM_DATA = new DataComponentType<>(ResourceLocation.withDefaultNamespace("custom_data"));
}
