// Stand-in for Minecraft 1.21.1 (com.mojang.blaze3d.vertex.VertexFormat).
package com.mojang.blaze3d.vertex;

import java.util.List;

public class VertexFormat {
    // Every element a format may hold; BufferBuilder tracks them as bits in this order.
    static final List<String> ELEMENTS = List.of("Position", "Color", "UV0", "UV1", "UV2", "Normal");
    private final String name;
    private final List<String> names;
    final int mask;

    VertexFormat(String name, String... elements) {
        this.name = name;
        this.names = List.of(elements);
        int m = 0;
        for (String e : elements) m |= 1 << ELEMENTS.indexOf(e);
        this.mask = m;
    }

    public List<String> getElementAttributeNames() {
        return names;
    }

    @Override
    public String toString() {
        return name;
    }

    public enum Mode {
        LINES(2, 2), TRIANGLES(3, 3), TRIANGLE_STRIP(3, 1), QUADS(4, 4);

        public final int primitiveLength;
        public final int primitiveStride;

        Mode(int primitiveLength, int primitiveStride) {
            this.primitiveLength = primitiveLength;
            this.primitiveStride = primitiveStride;
        }
    }
}
