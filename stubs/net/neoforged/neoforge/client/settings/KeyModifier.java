// Stand-in for NeoForge 21.1: a modifier key a binding needs.
package net.neoforged.neoforge.client.settings;

public enum KeyModifier {
    CONTROL, SHIFT, ALT, NONE
}
