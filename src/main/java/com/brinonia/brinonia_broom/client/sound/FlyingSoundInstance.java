/*
 * Plays the elytra flying sound as a looping client sound that follows one local player while they
 * ride a broom, with its loudness set from the broom's horizontal speed. The sound manager ticks
 * it: tick stops the sound once the player is missing, dead or no longer on a broom, and otherwise
 * rescales the volume and moves the sound to the player. canPlaySound lets it play only for the
 * client's own player.
 */
package com.brinonia.brinonia_broom.client.sound;

import com.brinonia.brinonia_broom.ClientConfigHolder;
import com.brinonia.brinonia_broom.entity.BroomEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;

@OnlyIn(Dist.CLIENT)
public class FlyingSoundInstance extends AbstractTickableSoundInstance {
  private final LocalPlayer player;

  /**
   * Horizontal speed at which the computed volume reaches zero.
   */
  protected static final double minSoundSpeed = 0.7;

  /**
   * 音效，跟随speed变化
   */
  public FlyingSoundInstance(@NotNull LocalPlayer player) {
    super(
        SoundEvents.ELYTRA_FLYING,
        SoundSource.PLAYERS,
        RandomSource.create()
    );
    this.player = player;

    this.looping = true;
    this.delay = 0;
    this.volume = 0.5F;
    this.pitch = 1.0F;
    // The start position is taken from the player so the first frames play at the rider before any
    // tick has run.
    this.x = player.getX();
    this.y = player.getY();
    this.z = player.getZ();
  }

  /**
   * 刷新交给SoundManager
   */
  @Override
  public void tick() {
    // 驾驶者（对应播放此音乐的人）不存在、已死亡或不再骑乘扫帚时，直接停止
    if (this.player == null || !this.player.isAlive() || !(this.player.getVehicle() instanceof BroomEntity broom)) {
      // Returning right after stop skips the volume and position updates for a sound that is
      // ending.
      this.stop();
      return;
    }

    this.updateVolume(broom);

    this.x = this.player.getX();
    this.y = this.player.getY();
    this.z = this.player.getZ();
  }

  protected void updateVolume(BroomEntity broom) {
    double speedX = broom.getDeltaMovement().x(), speedZ = broom.getDeltaMovement().z();
    double speedHorizontal = Math.sqrt(speedX * speedX + speedZ * speedZ);
    // Maps speed linearly between minSoundSpeed and the configured maximum; with a maximum of 1.7,
    // a speed of 1.2 gives (1.2 - 0.7) / (1.7 - 0.7) = 0.5.
    this.volume = (float) ((speedHorizontal - minSoundSpeed) / (ClientConfigHolder.getMaxHorizontalSpeed() - minSoundSpeed));
  }

  @Override
  public boolean canPlaySound() {
    // Compares entity ids with the client's current player.
    return Minecraft.getInstance().player != null
        && this.player != null
        && Minecraft.getInstance().player.getId() == this.player.getId();
  }
}
