// Stand-in for NeoForge 21.1 (net.neoforged.neoforge.common.data.ExistingFileHelper): handed to model providers.
// The mod only passes it on, so this stand-in has no members beyond a constructor the host can call.
package net.neoforged.neoforge.common.data;

public class ExistingFileHelper {
}
