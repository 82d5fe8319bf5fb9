// Stand-in for NeoForge 21.1: handed on to model providers only.
package net.neoforged.neoforge.common.data;

public class ExistingFileHelper {
}
