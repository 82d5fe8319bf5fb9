// Stand-in for Minecraft 1.21.1.
package net.minecraft.client;

/**
 * Partial tick only, with no tick deltas.
 */
public interface DeltaTracker {
    float getGameTimeDeltaPartialTick(boolean runsNormally);

    record DefaultValue(float value) implements DeltaTracker {
        @Override
        public float getGameTimeDeltaPartialTick(boolean runsNormally) {
            return value;
        }
    }
}
