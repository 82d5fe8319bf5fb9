// Stand-in for Minecraft 1.21.1.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.MeshData;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.LinkedHashMap;
import java.util.Map;

public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType renderType);

    class BufferSource implements MultiBufferSource {
        private final Map<RenderType, BufferBuilder> builders = new LinkedHashMap<>();

        // For the host (the real one comes from MultiBufferSource.immediate).
        public BufferSource() {
        }

        @Override
        public VertexConsumer getBuffer(RenderType renderType) {
            // Every type gets its own entity-format builder; Minecraft shares one buffer among
            // unfixed types, ending the previous batch on a switch.
            return builders.computeIfAbsent(renderType, t -> new BufferBuilder(VertexFormat.Mode.QUADS, DefaultVertexFormat.NEW_ENTITY));
        }

        // Records a line per render type that received vertices.
        public void endBatch() {
            builders.forEach((type, builder) -> {
                MeshData mesh = builder.build();
                if (mesh != null) RenderSystem.RECORDED.add("batch " + type + " " + mesh);
            });
            builders.clear();
        }
    }
}
