// Stand-in for NeoForge 21.1.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

public abstract class ViewportEvent extends Event {
    public static class ComputeFov extends ViewportEvent {
        private final double partialTick;
        private double fov;

        public ComputeFov(double partialTick, double fov) {
            this.partialTick = partialTick;
            this.fov = fov;
        }

        public double getPartialTick() {
            return partialTick;
        }

        public double getFOV() {
            return fov;
        }

        public void setFOV(double fov) {
            this.fov = fov;
        }
    }
}
