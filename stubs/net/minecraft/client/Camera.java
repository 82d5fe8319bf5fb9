// Stand-in for Minecraft 1.21.1.
package net.minecraft.client;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

public class Camera {
    private Vec3 position = Vec3.ZERO;
    private final Vector3f forwards = new Vector3f(0, 0, 1);

    // At the entity's eyes, or four blocks back when detached (no block collision).
    public void setup(BlockGetter level, Entity entity, boolean detached, boolean thirdPersonReverse, float partialTick) {
        double yaw = Math.toRadians(Mth.lerp(partialTick, entity.yRotO, entity.getYRot()));
        double pitch = Math.toRadians(Mth.lerp(partialTick, entity.xRotO, entity.getXRot()));
        forwards.set(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
        if (detached && thirdPersonReverse) forwards.negate();
        // Takes the current eye height, while Minecraft's camera eases toward it over ticks, so
        // crouching moves it gradually.
        position = new Vec3(Mth.lerp(partialTick, entity.xo, entity.getX()), Mth.lerp(partialTick, entity.yo, entity.getY()) + entity.getEyeHeight(),
                Mth.lerp(partialTick, entity.zo, entity.getZ()));
        if (detached) position = position.add(-forwards.x * 4, -forwards.y * 4, -forwards.z * 4);
    }

    public Vec3 getPosition() {
        return position;
    }

    public Vector3f getLookVector() {
        return forwards;
    }
}
