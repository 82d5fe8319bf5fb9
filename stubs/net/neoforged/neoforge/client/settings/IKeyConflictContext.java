// Stand-in for NeoForge 21.1: when a key binding is in force.
package net.neoforged.neoforge.client.settings;

public interface IKeyConflictContext {
    boolean isActive();
}
