package com.brinonia.brinonia_broom.client.sound;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.AbstractSoundInstance;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

// One-shot burst (not looping, full volume) where the player is when the broom ejects nitrogen.
public class EjectingSoundInstance extends AbstractSoundInstance {

  public EjectingSoundInstance(LocalPlayer player) {
    super(SoundEvents.FIREWORK_ROCKET_LAUNCH, SoundSource.PLAYERS, RandomSource.create());
    this.x = player.getX();
    this.y = player.getY();
    this.z = player.getZ();
  }
}
