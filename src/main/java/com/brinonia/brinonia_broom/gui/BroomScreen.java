/*
 * Draws the broom menu screen: a scaled background, three mode buttons and the slots, with the
 * default labels suppressed. Each button starts from the mode stored on the menu, which the client
 * read from the opening packet. A click writes the new mode back to that menu field and sends a
 * C2SChangeModePacket built from the new constant to the server. The buttons form a row placed
 * from the screen centre, not from leftPos and topPos.
 */
package com.brinonia.brinonia_broom.gui;

import com.brinonia.brinonia_broom.entity.BroomEntity;
import com.brinonia.brinonia_broom.network.packet.C2SChangeModePacket;

import java.util.Map;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.neoforge.network.PacketDistributor;

import org.jetbrains.annotations.NotNull;

public class BroomScreen extends AbstractContainerScreen<BroomMenu> {

  private BroomModeButton<BroomEntity.HoverMode> hoverModeButton;
  private BroomModeButton<BroomEntity.SitMode> sitModeButton;
  private BroomModeButton<BroomEntity.EffectMode> effectModeButton;

  public BroomScreen(BroomMenu menu, Inventory playerInventory, Component title) {
    super(menu, playerInventory, title);
    // GUI 在屏幕上的尺寸
    this.imageWidth = 176;
    this.imageHeight = 190;
  }

  /**
   * A constant missing from an icon map makes its button draw only the background.
   */
  private static final Map<BroomEntity.SitMode, ResourceLocation> SIT_ICONS = Map.of(
      // 朝向左侧
      BroomEntity.SitMode.LEFT, rl("textures/gui/button/icon/sit_left.png"),
      // 朝向正面
      BroomEntity.SitMode.FRONT, rl("textures/gui/button/icon/sit_front.png"),
      // 朝向右侧
      BroomEntity.SitMode.RIGHT, rl("textures/gui/button/icon/sit_right.png")
  );

  private static final Map<BroomEntity.HoverMode, ResourceLocation> HOVER_ICONS = Map.of(
      // 永不悬浮
      BroomEntity.HoverMode.NEVER, rl("textures/gui/button/icon/hover_never.png"),
      // 永远悬浮
      BroomEntity.HoverMode.ALWAYS, rl("textures/gui/button/icon/hover_always.png"),
      BroomEntity.HoverMode.SMART, rl("textures/gui/button/icon/hover_smart.png")
  );

  private static final Map<BroomEntity.EffectMode, ResourceLocation> EFFECT_ICONS = Map.of(
      BroomEntity.EffectMode.ALL_OFF,        rl("textures/gui/button/icon/effect_all_off.png"),
      BroomEntity.EffectMode.PARTICLES_ONLY,  rl("textures/gui/button/icon/effect_particles.png"),
      BroomEntity.EffectMode.TRAIL_ONLY,      rl("textures/gui/button/icon/effect_trail.png"),
      BroomEntity.EffectMode.ALL_ON,         rl("textures/gui/button/icon/effect_all_on.png")
  );

  @Override
  protected void init() {
    // super.init clears old widgets and sets leftPos and topPos before the buttons are added.
    super.init();

    // Offsets -55, -10 and +35 from the centre put the 20-pixel buttons 25 pixels apart; with a
    // screen width of 400 they start at x = 145, 190 and 235.
    this.hoverModeButton = new BroomModeButton<>(
        (this.width / 2) - 55, (this.height / 2) - 12, 20, 20,
        BroomEntity.HoverMode.values(),
        this.menu.currentHoverMode,
        HOVER_ICONS,
        mode -> Component.translatable("gui.brinonia_broom.hovermode." + mode.name()),
        mode -> Component.translatable("gui.brinonia_broom.hovermode." + mode.name() + ".tooltip"),
        newValue -> {
          // Writing the menu field keeps the chosen mode when init runs again, for example after a
          // resize, since the buttons are rebuilt from these fields.
          this.menu.currentHoverMode = newValue;
          PacketDistributor.sendToServer(new C2SChangeModePacket(newValue));
        }
    );
    this.addRenderableWidget(this.hoverModeButton);

    this.sitModeButton = new BroomModeButton<>(
        (this.width / 2) - 10, (this.height / 2) - 12, 20, 20,
        BroomEntity.SitMode.values(),
        this.menu.currentSitMode,
        SIT_ICONS,
        mode -> Component.translatable("gui.brinonia_broom.sitmode." + mode.name()),
        mode -> Component.translatable("gui.brinonia_broom.sitmode." + mode.name() + ".tooltip"),
        newValue -> {
          this.menu.currentSitMode = newValue;
          PacketDistributor.sendToServer(new C2SChangeModePacket(newValue));
        }
    );
    this.addRenderableWidget(this.sitModeButton);

    // 粒子特效按钮
    this.effectModeButton = new BroomModeButton<>(
        (this.width / 2) + 35, (this.height / 2) - 12, 20, 20,
        BroomEntity.EffectMode.values(),
        this.menu.currentEffectMode,
        EFFECT_ICONS,
        mode -> Component.translatable("gui.brinonia_broom.effectmode." + mode.name()),
        mode -> Component.translatable("gui.brinonia_broom.effectmode." + mode.name() + ".tooltip"),
        newValue -> {
          // Same pattern as the other two buttons: local menu state first, then the packet to the
          // server.
          this.menu.currentEffectMode = newValue;
          PacketDistributor.sendToServer(new C2SChangeModePacket(newValue));
        }
    );
    this.addRenderableWidget(this.effectModeButton);
  }

  private static final ResourceLocation BACKGROUND = ResourceLocation.fromNamespaceAndPath("brinonia_broom", "textures/gui/broom_menu.png");

  @Override
  protected void renderBg(@NotNull GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
    // 352*380是贴图中GUI区域的尺寸, 512*512是贴图的尺寸, 缩放绘制到 imageWidth*imageHeight
    guiGraphics.blit(BACKGROUND, this.leftPos, this.topPos, this.imageWidth, this.imageHeight,
        0.0F, 0.0F, 352, 380, 512, 512);
  }

  @Override
  public void render(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
    // Dims the world behind first, then super.render draws the background, widgets and slots, and
    // the item tooltip is drawn last so it sits on top.
    this.renderBackground(guiGraphics, mouseX, mouseY, partialTick);
    super.render(guiGraphics, mouseX, mouseY, partialTick);
    this.renderTooltip(guiGraphics, mouseX, mouseY);
  }

  /**
   * Skips the default title and inventory labels
   */
  @Override
  protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {

  }

  // Helper to create a resource location
  private static ResourceLocation rl(String path) {
    // Builds a location in the brinonia_broom namespace for the icon maps above.
    return ResourceLocation.fromNamespaceAndPath("brinonia_broom", path);
  }
}
