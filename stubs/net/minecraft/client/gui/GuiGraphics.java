// Stand-in for Minecraft 1.21.1: each GUI draw appends a line to RenderSystem.RECORDED.
package net.minecraft.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;

public class GuiGraphics {
    private final Minecraft minecraft;
    private final MultiBufferSource.BufferSource bufferSource;

    public GuiGraphics(Minecraft minecraft, MultiBufferSource.BufferSource bufferSource) {
        this.minecraft = minecraft;
        this.bufferSource = bufferSource;
    }

    public int guiWidth() {
        return minecraft.getWindow().getGuiScaledWidth();
    }

    public int guiHeight() {
        return minecraft.getWindow().getGuiScaledHeight();
    }

    public void flush() {
        bufferSource.endBatch();
    }

    private static void record(String what, int x, int y, String rest) {
        RenderSystem.RECORDED.add(what + " " + x + "," + y + " " + rest);
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        record("fill", Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1) + "x" + Math.abs(y2 - y1) + String.format(" #%08X", color));
    }

    public void blit(ResourceLocation atlas, int x, int y, int width, int height, float uOffset, float vOffset,
                     int uWidth, int vHeight, int textureWidth, int textureHeight) {
        record("blit " + atlas, x, y, width + "x" + height + " from " + uOffset + "," + vOffset + " " + uWidth + "x" + vHeight
                + " of " + textureWidth + "x" + textureHeight);
    }

    public void blit(ResourceLocation atlas, int x, int y, float uOffset, float vOffset, int width, int height, int textureWidth, int textureHeight) {
        blit(atlas, x, y, width, height, uOffset, vOffset, width, height, textureWidth, textureHeight);
    }

    public int drawString(Font font, String text, int x, int y, int color) {
        record("text \"" + text + "\"", x, y, String.format("#%08X", color));
        return x + font.width(text);
    }

    public int drawString(Font font, Component text, int x, int y, int color) {
        return drawString(font, text.getString(), x, y, color);
    }

    public void renderTooltip(Font font, Component text, int mouseX, int mouseY) {
        String line = text.getString();
        // The game moves a tooltip that would run off the screen back inside it and sizes its box
        // with a border; here it always sits at mouse +12, -12 and is sized by the text alone.
        record("tooltip \"" + line + "\"", mouseX + 12, mouseY - 12, font.width(line) + "x" + font.lineHeight);
    }

    // Custom-rendered items also draw into the buffers.
    public void renderItem(ItemStack stack, int x, int y) {
        if (stack.isEmpty()) return;
        record("item " + BuiltInRegistries.ITEM.getKey(stack.getItem()), x, y, "x" + stack.getCount());
        // Items without a custom renderer put nothing into the buffers here, and the model's GUI
        // display transform, which the game applies, is skipped.
        BlockEntityWithoutLevelRenderer renderer = IClientItemExtensions.of(stack).getCustomRenderer();
        if (renderer == null) return;
        PoseStack pose = new PoseStack();
        pose.translate(x + 8, y + 8, 150);
        pose.scale(16, -16, 16);
        pose.translate(-0.5, -0.5, -0.5);
        renderer.renderByItem(stack, ItemDisplayContext.GUI, pose, bufferSource, 0xF000F0, OverlayTexture.NO_OVERLAY);
    }
}
