// Stand-in for Minecraft 1.21.1: the vanilla sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent ELYTRA_FLYING = SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace("item.elytra.flying"));
    public static final SoundEvent FIREWORK_ROCKET_LAUNCH = SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace("entity.firework_rocket.launch"));
}
