// Stand-in for Minecraft 1.21.1.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    public int width;
    public int height;
    protected Minecraft minecraft;
    protected Font font;
    // Public so the host can read them (private in the real game).
    public final List<AbstractWidget> renderables = new ArrayList<>();
    public final List<AbstractWidget> children = new ArrayList<>();
    private AbstractWidget focused;
    private Component deferredTooltip;

    protected Screen(Component title) {
        this.title = title;
    }

    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        renderables.clear();
        children.clear();
        focused = null;
        init();
    }

    protected void init() {
    }

    protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
        renderables.add(widget);
        children.add(widget);
        return widget;
    }

    /**
     * Unlike the game, render does not call renderBackground first, and the deferred tooltip is
     * drawn here rather than by a separate renderWithTooltip step.
     */
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        for (AbstractWidget widget : renderables) widget.render(guiGraphics, mouseX, mouseY, partialTick);
        if (deferredTooltip != null) guiGraphics.renderTooltip(font, deferredTooltip, mouseX, mouseY);
        deferredTooltip = null;
    }

    public void renderBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // A flat fill over the whole screen, where the game blurs the world behind and draws a
        // gradient.
        guiGraphics.fill(0, 0, width, height, 0xC0101010);
    }

    public void setTooltipForNextRenderPass(Component tooltip) {
        deferredTooltip = tooltip;
    }

    // The first child that takes the click gets the focus.
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        for (AbstractWidget child : children) {
            if (child.mouseClicked(mouseX, mouseY, button)) {
                if (focused != null) focused.setFocused(false);
                focused = child;
                child.setFocused(true);
                return true;
            }
        }
        return false;
    }

    public void onClose() {
        minecraft.setScreen(null);
    }

    public void removed() {
    }
}
