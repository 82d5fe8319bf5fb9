// Stand-in for Minecraft 1.21.1: block states (air unless set), entities, collisions and ticking.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityLeaveLevelEvent;

public abstract class Level implements BlockGetter {
    public final boolean isClientSide;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<Integer, Entity> entities = new LinkedHashMap<>();
    private long gameTime;

    protected Level(boolean isClientSide) {
        this.isClientSide = isClientSide;
    }

    /**
     * Unset positions read as air, including positions outside the build height, where Minecraft
     * gives void air.
     */
    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    /**
     * Ignores the flags and always returns true; Minecraft's Level uses the flags for updates and
     * neighbor notifications, and returns false outside the build height.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        blocks.put(pos.immutable(), state);
        return true;
    }

    public RegistryAccess registryAccess() {
        return RegistryAccess.EMPTY;
    }

    public long getGameTime() {
        return gameTime;
    }

    public void addParticle(ParticleOptions options, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
    }

    public Entity getEntity(int id) {
        return entities.get(id);
    }

    public List<Entity> getAllEntities() {
        return new ArrayList<>(entities.values());
    }

    public boolean addFreshEntity(Entity entity) {
        if (entity.isRemoved() || entity.level() != this) return false;
        entities.put(entity.getId(), entity);
        return true;
    }

    public void removeEntity(Entity entity) {
        if (entities.remove(entity.getId(), entity)) {
            NeoForge.EVENT_BUS.post(new EntityLeaveLevelEvent(entity, this));
        }
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> clazz, AABB area, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities.values()) {
            if (clazz.isInstance(e) && e.getBoundingBox().intersects(area) && filter.test(clazz.cast(e))) found.add(clazz.cast(e));
        }
        return found;
    }

    public List<AABB> getBlockCollisions(Entity entity, AABB area) {
        List<AABB> boxes = new ArrayList<>();
        for (int x = Mth.floor(area.minX); x <= Mth.floor(area.maxX); x++) {
            for (int y = Mth.floor(area.minY) - 1; y <= Mth.floor(area.maxY); y++) {
                for (int z = Mth.floor(area.minZ); z <= Mth.floor(area.maxZ); z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    for (AABB box : getBlockState(pos).getCollisionShape(this, pos).toAabbs()) {
                        boxes.add(box.move(x, y, z));
                    }
                }
            }
        }
        return boxes;
    }

    public boolean noBlockCollision(Entity entity, AABB area) {
        return getBlockCollisions(entity, area).stream().noneMatch(box -> box.intersects(area));
    }

    public boolean noCollision(Entity entity, AABB area) {
        return noBlockCollision(entity, area) && getEntitiesOfClass(Entity.class, area, e -> e != entity && !e.isSpectator() && entity.canCollideWith(e)).isEmpty();
    }

    public void tickEntities() {
        gameTime++;
        for (Entity entity : getAllEntities()) {
            if (!entity.isRemoved() && !entity.isPassenger()) {
                entity.setOldPosAndRot();
                entity.tickCount++;
                entity.tick();
                tickPassengers(entity);
            }
        }
    }

    private void tickPassengers(Entity vehicle) {
        for (Entity passenger : vehicle.getPassengers()) {
            if (!passenger.isRemoved() && passenger.getVehicle() == vehicle) {
                passenger.setOldPosAndRot();
                passenger.tickCount++;
                passenger.rideTick();
                tickPassengers(passenger);
            }
        }
    }
}
