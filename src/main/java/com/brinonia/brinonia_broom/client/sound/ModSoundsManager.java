/*
 * Keeps at most one flying sound and one ejecting sound in static fields and starts each through
 * Minecraft's sound manager. Each start method first clears the previous reference, then creates a
 * new instance for the given player and plays it. The stop methods and cleanup only null the
 * stored references and make no call into the sound manager.
 */
package com.brinonia.brinonia_broom.client.sound;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

/**
 * 音频控制类
 */
@OnlyIn(Dist.CLIENT)
public class ModSoundsManager {
  /**
   * 当前正在播放的飞行音效实例
   */
  private static FlyingSoundInstance currentFlyingSound;

  /**
   * 当前正在播放的弹射音效实例
   */
  private static EjectingSoundInstance currentEjectingSound;

  /**
   * 开始播放飞行音效
   *
   * @param player 当前玩家
   */
  public static void startFlyingSound(LocalPlayer player) {
    // Drops the old reference before the new instance replaces it.
    stopFlyingSound();
    currentFlyingSound = new FlyingSoundInstance(player);
    Minecraft.getInstance().getSoundManager().play(currentFlyingSound);
  }

  /**
   * 清除当前飞行音效的引用
   */
  public static void stopFlyingSound() {
    if (currentFlyingSound != null) {
      currentFlyingSound = null;
    }
  }

  /**
   * 开始播放弹射音效
   *
   * @param player 要弹射的玩家
   */
  public static void startEjectingSound(LocalPlayer player) {
    stopEjectingSound();
    currentEjectingSound = new EjectingSoundInstance(player);
    Minecraft.getInstance().getSoundManager().play(currentEjectingSound);
  }

  /**
   * 清除当前弹射音效的引用
   */
  public static void stopEjectingSound() {
    if (currentEjectingSound != null) {
      currentEjectingSound = null;
    }
  }

  /**
   * Clears both sound references in one call.
   */
  public static void cleanup() {
    stopFlyingSound();
    stopEjectingSound();
  }
}
