// Stand-in for Minecraft 1.21.1: access to registries while reading data.
package net.minecraft.core;

public interface HolderLookup {
    /** The stand-in's registries are all built in, so a provider needs no members of its own. */
    interface Provider {
    }
}
