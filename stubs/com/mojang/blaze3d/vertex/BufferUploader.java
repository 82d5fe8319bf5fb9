// Stand-in for Minecraft 1.21.1.
package com.mojang.blaze3d.vertex;

import com.mojang.blaze3d.systems.RenderSystem;

public class BufferUploader {
    public static void drawWithShader(MeshData mesh) {
        // Records a line describing the mesh and render state instead of uploading and drawing.
        RenderSystem.RECORDED.add("draw " + RenderSystem.describeState() + " " + mesh);
    }
}
