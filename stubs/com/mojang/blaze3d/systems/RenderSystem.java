// Stand-in for Minecraft 1.21.1: GL state kept in fields, draws recorded.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.platform.GlStateManager;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

public class RenderSystem {
    // Stand-in addition: a line per draw of the frame, for the host to print.
    public static final List<String> RECORDED = new ArrayList<>();
    private static ShaderInstance shader;
    private static final ResourceLocation[] textures = new ResourceLocation[12];
    private static boolean blend;
    private static String blendFunc = "ONE/ZERO";
    private static boolean depthMask = true;

    public static void setShader(Supplier<ShaderInstance> supplier) {
        shader = supplier.get();
    }

    public static void setShaderTexture(int unit, ResourceLocation texture) {
        textures[unit] = texture;
    }

    public static void enableBlend() {
        blend = true;
    }

    public static void disableBlend() {
        blend = false;
    }

    public static void blendFunc(GlStateManager.SourceFactor source, GlStateManager.DestFactor dest) {
        blendFunc = source + "/" + dest;
    }

    public static void depthMask(boolean write) {
        depthMask = write;
    }

    // Stand-in addition: the state a direct draw ran with.
    public static String describeState() {
        return "shader=" + (shader == null ? "none" : shader.getName()) + " texture=" + textures[0]
                + " blend=" + (blend ? blendFunc : "off") + " depthMask=" + depthMask;
    }
}
