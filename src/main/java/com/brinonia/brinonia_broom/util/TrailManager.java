/*
 * Records recent positions per entity id in a static map shared by every caller, each entry a ring
 * buffer holding at most MAX_LENGTH (10) points. addPoint creates a trail on the first point for
 * an id and appends afterwards; getTrails returns the live map itself, and removeTrail or
 * removeAll drop entries.
 */
package com.brinonia.brinonia_broom.util;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

public class TrailManager {
    private static final int MAX_LENGTH = 10;

    // Fixed-size ring buffer of the most recent positions; the oldest one is dropped when full.
    public static class Trail {
        private final Vec3[] points;
        private int begin;
        private int size;

        public Trail() {
            points = new Vec3[MAX_LENGTH];
            begin = 0;
            size = 0;
        }

        public int size() {
            return this.size;
        }
        /**
         * When full, the oldest point is dropped first so size never exceeds MAX_LENGTH.
         */
        public void push_back(@NotNull Vec3 point) {
            if (this.size==MAX_LENGTH)
                this.pop_front();
            // Slot after the newest point; e.g. begin 8, size 3 gives end 1.
            final int end = (this.begin + this.size) % MAX_LENGTH;
            this.points[end] = point;
            ++this.size;
        }

        public void pop_front() {
            if (this.size > 0) {
                // begin is not wrapped here; each read and write reduces it modulo MAX_LENGTH.
                ++this.begin; --this.size;
            }
        }

        /**
         * Index 0 is the oldest retained point and size()-1 the newest.
         */
        public Vec3 at(int index) {
            if (index<0 || index>=this.size)
                throw new ArrayIndexOutOfBoundsException("Trail array index out of bounds.");
            return this.points[(this.begin + index) % MAX_LENGTH];
        }
    }

    private static final Map<Integer, Trail> trails = new HashMap<>();

    public static void addPoint(int entityId, Vec3 pos) {
        Trail trail = TrailManager.trails.get(entityId);
        if (trail == null) {
            trail = new Trail();
            trail.push_back(pos);
            trails.put(entityId, trail);
        } else {
            trail.push_back(pos);
        }
    }

    public static Map<Integer, Trail> getTrails() {
        return trails;
    }

    public static void removeTrail(int entityId) {
        trails.remove(entityId);
    }

    public static void removeAll() {
        trails.clear();
    }
}
