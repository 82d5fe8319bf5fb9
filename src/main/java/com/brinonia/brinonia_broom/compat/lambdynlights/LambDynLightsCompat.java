/*
 * Registers an entity luminance with LambDynLights when that mod is loaded, so a broom whose first
 * container slot holds a lantern or soul lantern gives off dynamic light. init checks the mod list
 * first and reaches the LambDynLights API only through the nested holder class, so those types are
 * first resolved after the check passes. A successful registration sets the initialized flag and
 * later calls return at once; a thrown exception is logged and leaves the flag false.
 */
package com.brinonia.brinonia_broom.compat.lambdynlights;

import com.brinonia.brinonia_broom.ModMain;
import com.brinonia.brinonia_broom.entity.BroomEntity;

import dev.lambdaurora.lambdynlights.api.entity.luminance.EntityLuminance;
import dev.lambdaurora.lambdynlights.api.item.ItemLightSourceManager;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.fml.ModList;

/**
 * 动态光影兼容类。
 * 通过软依赖的方式检测和注册 LambDynLights 模组，
 * 让挂有灯笼吊坠的扫帚发出动态光源。
 */
public final class LambDynLightsCompat {
  private static final String MOD_ID = "lambdynlights";
  /**
   * Set only after register succeeds.
   */
  private static boolean initialized = false;

  private LambDynLightsCompat() {}

  public static void init() {
    if (initialized) return;

    if (!ModList.get().isLoaded(MOD_ID)) {
      ModMain.LOGGER.debug("[LambDynLights] Mod not found, skipping.");
      return;
    }

    try {
      LazyHolder.register();
      initialized = true;
      ModMain.LOGGER.info("[LambDynLights] Registered — lantern pendant emits light level 15.");
    } catch (Exception e) {
      ModMain.LOGGER.warn("[LambDynLights] Failed to register: {}", e.getMessage());
    }
  }

  /**
   * 内部类，利用类加载时机来推迟 LambDynLights API 的引用解析。
   */
  private static final class LazyHolder {
    static void register() {
      ResourceLocation id = ResourceLocation.fromNamespaceAndPath(
          "brinonia_broom", "lantern_pendant_light");
      BroomLanternLuminance lum = new BroomLanternLuminance();
      // type() returns this field, so it stays null until registration has run.
      BroomLanternLuminance.MY_TYPE = EntityLuminance.Type.registerSimple(id, lum);
    }
  }

  /**
   * LambDynLights EntityLuminance 实现：
   * - 扫帚实体 → 检查 container 首槽：灯笼 → 亮度 15，灵魂灯笼 → 亮度 10
   */
  private static class BroomLanternLuminance implements EntityLuminance {
    static EntityLuminance.Type MY_TYPE;

    @Override
    public int getLuminance(ItemLightSourceManager manager, Entity entity) {

      if (entity instanceof BroomEntity broom) {
        // Slot 0 is the broom's pendant slot.
        ItemStack pendant = broom.getContainerItem(0);
        if (pendant.is(Items.LANTERN)) return 15;
        if (pendant.is(Items.SOUL_LANTERN)) return 10;
      }
      // Entities that are not brooms, or brooms without a lantern in slot 0, give no light.
      return 0;
    }

    @Override
    public EntityLuminance.Type type() {
      return MY_TYPE;
    }
  }
}
