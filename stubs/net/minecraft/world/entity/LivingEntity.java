// Stand-in for Minecraft 1.21.1: health, being pushed, and being set down beside a vehicle.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    private float health = 20.0F;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
    }

    public void setHealth(float health) {
        this.health = Math.max(0, health);
    }

    public boolean isDeadOrDying() {
        return health <= 0.0F;
    }

    @Override
    public boolean isAlive() {
        return !isRemoved() && !isDeadOrDying();
    }

    @Override
    public boolean isPushable() {
        return isAlive() && !isSpectator();
    }

    public boolean isSleeping() {
        return getPose() == Pose.SLEEPING;
    }

    /** Leaving a vehicle puts the rider at the vehicle's dismount location. */
    @Override
    public void stopRiding() {
        Entity vehicle = getVehicle();
        super.stopRiding();
        if (vehicle != null && vehicle != getVehicle()) {
            Vec3 pos = vehicle.getDismountLocationForPassenger(this);
            teleportTo(pos.x, pos.y, pos.z);
        }
    }
}
