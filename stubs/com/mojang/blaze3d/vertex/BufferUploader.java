// Stand-in for Minecraft 1.21.1 (com.mojang.blaze3d.vertex.BufferUploader).
package com.mojang.blaze3d.vertex;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.renderer.ShaderInstance;

public class BufferUploader {
    public static void drawWithShader(MeshData mesh) {
        ShaderInstance shader = RenderSystem.getShader();
        if (shader != null && shader.getVertexFormat() != mesh.format) {
            throw new IllegalStateException("Shader " + shader.getName() + " takes " + shader.getVertexFormat() + ", not " + mesh.format);
        }
        RenderSystem.RECORDED.add("draw " + RenderSystem.describeState() + " " + mesh);
    }
}
