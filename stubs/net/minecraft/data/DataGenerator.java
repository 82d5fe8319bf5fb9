// Stand-in for Minecraft 1.21.1 (net.minecraft.data.DataGenerator): runs the added providers into one output folder.
package net.minecraft.data;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletionException;

public class DataGenerator {
    private final PackOutput packOutput;
    private final List<DataProvider> providers = new ArrayList<>();

    public DataGenerator(Path rootOutput) {
        this.packOutput = new PackOutput(rootOutput);
    }

    public PackOutput getPackOutput() {
        return packOutput;
    }

    // A provider added with run false is kept out of the run.
    public <T extends DataProvider> T addProvider(boolean run, T provider) {
        if (run) {
            providers.add(provider);
        }
        return provider;
    }

    public void run() throws IOException {
        for (DataProvider provider : providers) {
            try {
                provider.run(CachedOutput.NO_CACHE).join();
            } catch (CompletionException e) {
                throw new IOException(provider.getName() + " failed", e.getCause());
            }
        }
    }
}
