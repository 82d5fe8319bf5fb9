// Stand-in for Minecraft 1.21.1: a random number source.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    /**
     * This is backed by java.util.Random, not the game's own generator.
     */
    static RandomSource create() {
        Random random = new Random();
        return new RandomSource() {
            public int nextInt(int bound) {
                return random.nextInt(bound);
            }

            public float nextFloat() {
                return random.nextFloat();
            }

            public double nextDouble() {
                return random.nextDouble();
            }
        };
    }

    int nextInt(int bound);

    float nextFloat();

    double nextDouble();
}
