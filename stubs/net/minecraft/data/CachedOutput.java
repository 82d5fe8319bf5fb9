// Stand-in for Minecraft 1.21.1: where data providers write their files.
package net.minecraft.data;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public interface CachedOutput {
    CachedOutput NO_CACHE = (path, data) -> {
        Files.createDirectories(path.getParent());
        Files.write(path, data);
    };

    // The real one also takes the data's hash.
    void writeIfNeeded(Path path, byte[] data) throws IOException;
}
