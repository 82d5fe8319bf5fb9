// Stand-in for FML: the mods that are loaded.
package net.neoforged.fml;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Map<String, ModContainer> mods = new LinkedHashMap<>();

    public static ModList get() {
        return INSTANCE;
    }

    public void setLoadedMods(List<ModContainer> containers) {
        mods.clear();
        containers.forEach(c -> mods.put(c.getModId(), c));
    }

    public boolean isLoaded(String modId) {
        return mods.containsKey(modId);
    }

    public void forEachModContainer(BiConsumer<String, ModContainer> consumer) {
        mods.forEach(consumer);
    }
}
