// Stand-in for Minecraft 1.21.1 (net.minecraft.server.packs.resources.ResourceProvider).
package net.minecraft.server.packs.resources;

import java.io.FileNotFoundException;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

@FunctionalInterface
public interface ResourceProvider {
    // Stand-in addition: assets/<namespace>/<path> on the classpath, where the mod's resources are.
    ResourceProvider CLASSPATH = location -> Optional
            .ofNullable(ResourceProvider.class.getClassLoader().getResource("assets/" + location.getNamespace() + "/" + location.getPath()))
            .map(Resource::new);

    Optional<Resource> getResource(ResourceLocation location);

    default Resource getResourceOrThrow(ResourceLocation location) throws FileNotFoundException {
        return getResource(location).orElseThrow(() -> new FileNotFoundException(location.toString()));
    }
}
