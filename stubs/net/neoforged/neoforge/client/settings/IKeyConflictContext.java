// Stand-in for NeoForge 21.1 (net.neoforged.neoforge.client.settings.IKeyConflictContext): when a key binding is in force.
package net.neoforged.neoforge.client.settings;

public interface IKeyConflictContext {
    boolean isActive();
}
