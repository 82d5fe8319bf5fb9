// Stand-in for Minecraft 1.21.1: runs the added providers into one output folder.
package net.minecraft.data;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class DataGenerator {
    private final PackOutput packOutput;
    private final List<DataProvider> providers = new ArrayList<>();

    public DataGenerator(Path rootOutput) {
        this.packOutput = new PackOutput(rootOutput);
    }

    public PackOutput getPackOutput() {
        return packOutput;
    }

    public <T extends DataProvider> T addProvider(boolean run, T provider) {
        if (run) {
            providers.add(provider);
        }
        return provider;
    }

    public void run() throws IOException {
        for (DataProvider provider : providers) {
            // Writes straight through with no hash cache; Minecraft skips unchanged files and
            // removes stale ones.
            provider.run(CachedOutput.NO_CACHE).join();
        }
    }
}
