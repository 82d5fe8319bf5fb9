// Stand-in for Minecraft 1.21.1 (net.minecraft.data.CachedOutput): where data providers write their files.
package net.minecraft.data;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public interface CachedOutput {
    // Writes straight to disk, creating the folders.
    CachedOutput NO_CACHE = (path, data) -> {
        Files.createDirectories(path.getParent());
        Files.write(path, data);
    };

    // The real one also takes the data's hash (a guava HashCode), which this stand-in has no use for.
    void writeIfNeeded(Path path, byte[] data) throws IOException;
}
