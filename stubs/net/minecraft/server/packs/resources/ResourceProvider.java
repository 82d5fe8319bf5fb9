// Stand-in for Minecraft 1.21.1.
package net.minecraft.server.packs.resources;

import java.io.FileNotFoundException;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

public interface ResourceProvider {
    // Stand-in addition: assets/<namespace>/<path> on the classpath.
    ResourceProvider CLASSPATH = location -> Optional
            .ofNullable(ResourceProvider.class.getClassLoader().getResource("assets/" + location.getNamespace() + "/" + location.getPath()))
            .map(Resource::new);

    Optional<Resource> getResource(ResourceLocation location);

    default Resource getResourceOrThrow(ResourceLocation location) throws FileNotFoundException {
        return getResource(location).orElseThrow(() -> new FileNotFoundException(location.toString()));
    }
}
