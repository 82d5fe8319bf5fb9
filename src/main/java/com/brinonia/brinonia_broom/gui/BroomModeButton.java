/*
 * Provides a square GUI button that steps through the constants of an enum on each click, drawing
 * a state-dependent background and the icon mapped to the current constant. A click moves to the
 * next constant by ordinal, wrapping to the first, passes the new value to the change callback and
 * rebuilds the tooltip from the tooltip provider.
 */
package com.brinonia.brinonia_broom.gui;

import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class BroomModeButton<T extends Enum<T>> extends AbstractWidget {
  // 基础贴图 (只包含背景)
  private static final ResourceLocation BG_NORMAL = rl("textures/gui/button/broom_mode_button.png");
  private static final ResourceLocation BG_HOVERED = rl("textures/gui/button/broom_mode_button_hovered.png");
  private static final ResourceLocation BG_FOCUSED = rl("textures/gui/button/broom_mode_button_focused.png");

  /**
   * Must be the enum's values() in ordinal order, because onClick indexes this array with an
   * ordinal.
   */
  private final T[] values;
  private T currentValue;
  private final Map<T, ResourceLocation> iconMap; // 图标preset关联表
  private final Function<T, Component> textProvider;
  private final Function<T, Component> tooltipProvider;
  private final Consumer<T> onValueChange;

  public BroomModeButton(
      int x, int y, int width, int height,
      T[] values,
      T currentValue,
      Map<T, ResourceLocation> iconMap, // 每个状态对应的图标文件
      Function<T, Component> textProvider,
      Function<T, Component> tooltipProvider,
      Consumer<T> onValueChange
  ) {
    super(x, y, width, height, Component.empty());
    this.values = values;
    this.currentValue = currentValue;
    this.iconMap = iconMap;
    this.textProvider = textProvider;
    this.tooltipProvider = tooltipProvider;
    this.onValueChange = onValueChange;

    // With a null provider the button gets no tooltip, here or after clicks.
    if (tooltipProvider != null) {
      this.setTooltip(Tooltip.create(tooltipProvider.apply(currentValue)));
    }
  }

  public T getCurrentValue() {
    return currentValue;
  }

  @Override
  public void onClick(double mouseX, double mouseY) {
    // With three constants and current ordinal 2, (2 + 1) % 3 = 0 wraps back to the first
    // constant.
    int nextIndex = (currentValue.ordinal() + 1) % values.length;
    this.currentValue = values[nextIndex];

    // The callback is called on every click, so it must not be null.
    this.onValueChange.accept(this.currentValue);

    if (this.tooltipProvider != null) {
      this.setTooltip(Tooltip.create(this.tooltipProvider.apply(this.currentValue)));
    }
  }

  @Override
  protected void renderWidget(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {

    // 1. 根据状态选择背景贴图
    ResourceLocation bgTex;
    // Hover wins over keyboard focus when both hold.
    if (this.isHovered()) {
      bgTex = BG_HOVERED;
    } else if (this.isFocused()) {
      bgTex = BG_FOCUSED;
    } else {
      bgTex = BG_NORMAL;
    }

    // 绘制背景
    guiGraphics.blit(bgTex, this.getX(), this.getY(), 0.0F, 0.0F, width, height, width, height);

    // 2. 绘制当前模式对应的图标
    ResourceLocation icon = iconMap.get(currentValue);
    // A constant with no icon entry shows only the background.
    if (icon != null) {
      // 绘制图标，覆盖整个按钮
      guiGraphics.blit(icon, this.getX(), this.getY(), 0.0F, 0.0F, width, height, width, height);
    }
  }

  @Override
  protected void updateWidgetNarration(@NotNull NarrationElementOutput output) {
    this.defaultButtonNarrationText(output);
  }

  private static ResourceLocation rl(String path) {
    return ResourceLocation.fromNamespaceAndPath("brinonia_broom", path);
  }
}
