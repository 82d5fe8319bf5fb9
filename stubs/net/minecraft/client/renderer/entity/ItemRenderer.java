// Stand-in for Minecraft 1.21.1.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.lang.reflect.Proxy;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;

public class ItemRenderer {
    // With a glint, each vertex call also goes to the glint buffer.
    public static VertexConsumer getFoilBuffer(MultiBufferSource bufferSource, RenderType renderType, boolean isItem, boolean glint) {
        VertexConsumer base = bufferSource.getBuffer(renderType);
        if (!glint) return base;
        // No translucent-glint case here; Minecraft picks glintTranslucent for the translucent
        // item sheet under shader transparency.
        VertexConsumer foil = bufferSource.getBuffer(isItem ? RenderType.glint() : RenderType.entityGlint());
        return (VertexConsumer) Proxy.newProxyInstance(VertexConsumer.class.getClassLoader(), new Class<?>[]{VertexConsumer.class},
                (both, method, args) -> {
                    Object result = method.invoke(base, args);
                    if (method.getDeclaringClass() == Object.class) return result;
                    method.invoke(foil, args);
                    return both;
                });
    }
}
