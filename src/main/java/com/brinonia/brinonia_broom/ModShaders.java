/*
 * Loads the magic_trail shader during NeoForge's shader registration and keeps the loaded instance
 * in a static field for rendering code.
 */
package com.brinonia.brinonia_broom;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;

import java.io.IOException;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.client.event.RegisterShadersEvent;

public class ModShaders {
    /**
     * The field stays null until the registration callback runs, and it is replaced each time
     * shaders are registered again.
     */
    public static ShaderInstance magicTrailShader;

    public static void registerShaders(final RegisterShadersEvent event) throws IOException {
        // The shader is read from the mod's magic_trail resource with position, texture and colour
        // vertices; a read failure throws IOException.
        event.registerShader(
                new ShaderInstance(event.getResourceProvider(),
                        ResourceLocation.fromNamespaceAndPath(ModMain.MODID, "magic_trail"),
                        DefaultVertexFormat.POSITION_TEX_COLOR),
                shaderInstance -> magicTrailShader = shaderInstance);
    }

}
