/*
 * Declares the mod's four tuning values on a NeoForge ModConfigSpec builder, each with a default
 * and an inclusive allowed range, then builds SPEC from them; ModMain registers SPEC as a SERVER
 * config.
 */
package com.brinonia.brinonia_broom;

import net.neoforged.neoforge.common.ModConfigSpec;

public class Config {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec.IntValue CHECK_INTERVAL = BUILDER
            .comment("Smart hover mode player position check interval (ticks)")
            .defineInRange("checkInterval", 5, 1, 10);

    public static final ModConfigSpec.DoubleValue MAX_HORIZONTAL_SPEED = BUILDER
            .comment("Maximum horizontal speed (soft cap)")
            .defineInRange("maxHorizontalSpeed", 1.5, 0.1, 10.0);

    public static final ModConfigSpec.DoubleValue ACC_LINEAR_FACTOR = BUILDER
            .comment("Linear acceleration factor (applied to all linear accelerations)")
            .defineInRange("accLinearFactor", 1.0, 0.0, 5.0);

    public static final ModConfigSpec.DoubleValue ACC_ANGULAR_FACTOR = BUILDER
            .comment("Angular acceleration factor (applied to all angular accelerations)")
            .defineInRange("accAngularFactor", 1.0, 0.0, 5.0);

    /**
     * Static initializers run in textual order, so every define call above finishes before build;
     * a value defined after this line would not be part of SPEC.
     */
    static final ModConfigSpec SPEC = BUILDER.build();
}
