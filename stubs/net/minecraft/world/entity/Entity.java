// Stand-in for Minecraft 1.21.1: position, motion with block collisions, riding, synced data and saving.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    private final EntityType<?> type;
    private final Level level;
    private int id = ENTITY_COUNTER.incrementAndGet();
    protected UUID uuid = UUID.randomUUID();
    protected final SynchedEntityData entityData;
    private double x, y, z;
    public double xo, yo, zo;
    private float yRot, xRot, yHeadRot, yBodyRot;
    public float yRotO, xRotO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private AABB bb;
    private Vec3 packetPositionBase = Vec3.ZERO;
    private boolean onGround;
    public boolean verticalCollision, horizontalCollision;
    public int tickCount;
    private RemovalReason removalReason;
    private final List<Entity> passengers = new ArrayList<>();
    private Entity vehicle;
    /**
     * This and pose are plain fields here, while the game keeps both in synced entity data so that
     * clients see them.
     */
    private boolean shiftKeyDown;
    private Pose pose = Pose.STANDING;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder(this);
        defineSynchedData(builder);
        this.entityData = builder.build();
        setPos(0, 0, 0);
    }

    protected abstract void defineSynchedData(SynchedEntityData.Builder builder);

    protected abstract void readAdditionalSaveData(CompoundTag compound);

    protected abstract void addAdditionalSaveData(CompoundTag compound);

    public SynchedEntityData getEntityData() {
        return entityData;
    }

    public EntityType<?> getType() {
        return type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public UUID getUUID() {
        return uuid;
    }

    public void setUUID(UUID uuid) {
        this.uuid = uuid;
    }

    public Level level() {
        return level;
    }

    public RegistryAccess registryAccess() {
        return level.registryAccess();
    }

    public DamageSources damageSources() {
        return new DamageSources();
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public Vec3 position() {
        return new Vec3(x, y, z);
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(x, y, z);
    }

    public int getBlockX() {
        return Mth.floor(x);
    }

    public int getBlockZ() {
        return Mth.floor(z);
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        float half = type.getWidth() / 2;
        this.bb = new AABB(x - half, y, z - half, x + half, y + type.getHeight(), z + half);
    }

    public void setPos(Vec3 pos) {
        setPos(pos.x, pos.y, pos.z);
    }

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        xo = x;
        yo = y;
        zo = z;
        setYRot(yRot);
        setXRot(xRot);
        yRotO = yRot;
        xRotO = xRot;
    }

    public void absMoveTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        setRot(yRot, xRot);
    }

    public void teleportTo(double x, double y, double z) {
        moveTo(x, y, z, yRot, xRot);
        passengers.forEach(this::positionRider);
    }

    public AABB getBoundingBox() {
        return bb;
    }

    public float getBbHeight() {
        return type.getHeight();
    }

    /**
     * The eye height is always 0.85 of the type's height here, while the game lets a type set its
     * own: a player's eyes are at 1.62 there but at 1.8 × 0.85 = 1.53 here.
     */
    public float getEyeHeight() {
        return type.getHeight() * 0.85F;
    }

    public float getYRot() {
        return yRot;
    }

    public void setYRot(float yRot) {
        if (Float.isFinite(yRot)) this.yRot = yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public void setXRot(float xRot) {
        if (Float.isFinite(xRot)) this.xRot = Math.clamp(xRot % 360.0F, -90.0F, 90.0F);
    }

    protected void setRot(float yRot, float xRot) {
        setYRot(yRot % 360.0F);
        setXRot(xRot % 360.0F);
    }

    public float getYHeadRot() {
        return yHeadRot;
    }

    public void setYHeadRot(float yHeadRot) {
        this.yHeadRot = yHeadRot;
    }

    public void setYBodyRot(float yBodyRot) {
        this.yBodyRot = yBodyRot;
    }

    public void setOldPosAndRot() {
        xo = x;
        yo = y;
        zo = z;
        yRotO = yRot;
        xRotO = xRot;
    }

    /** A client copy eases toward a position sent by the server; this base entity jumps there. */
    public void lerpTo(double x, double y, double z, float yRot, float xRot, int steps) {
        setPos(x, y, z);
        setRot(yRot, xRot);
    }

    public void syncPacketPositionCodec(double x, double y, double z) {
        packetPositionBase = new Vec3(x, y, z);
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(Vec3 motion) {
        this.deltaMovement = motion;
    }

    public void setDeltaMovement(double x, double y, double z) {
        setDeltaMovement(new Vec3(x, y, z));
    }

    public void addDeltaMovement(Vec3 add) {
        setDeltaMovement(deltaMovement.add(add));
    }

    public boolean onGround() {
        return onGround;
    }

    public void setOnGround(boolean onGround) {
        this.onGround = onGround;
    }

    public float maxUpStep() {
        return 0.0F;
    }

    /** Moves by the given amount, stopping at block collision boxes: Y first, then X, then Z. */
    public void move(MoverType type, Vec3 movement) {
        // Unlike the game, which resolves the larger horizontal part first, this always resolves X
        // before Z, and it applies no fall damage or block effects.
        AABB box = getBoundingBox();
        List<AABB> walls = level.getBlockCollisions(this, box.expandTowards(movement));
        double dy = collide(Direction.Axis.Y, box, walls, movement.y);
        box = box.move(0, dy, 0);
        double dx = collide(Direction.Axis.X, box, walls, movement.x);
        box = box.move(dx, 0, 0);
        double dz = collide(Direction.Axis.Z, box, walls, movement.z);
        setPos(x + dx, y + dy, z + dz);
        boolean xHit = dx != movement.x, zHit = dz != movement.z;
        verticalCollision = dy != movement.y;
        horizontalCollision = xHit || zHit;
        onGround = verticalCollision && movement.y < 0;
        if (verticalCollision || horizontalCollision) {
            setDeltaMovement(xHit ? 0 : deltaMovement.x, verticalCollision ? 0 : deltaMovement.y, zHit ? 0 : deltaMovement.z);
        }
    }

    private static double collide(Direction.Axis axis, AABB box, List<AABB> walls, double distance) {
        for (AABB wall : walls) {
            boolean overlaps = true;
            for (Direction.Axis other : Direction.Axis.values()) {
                if (other != axis && (wall.max(other) <= box.min(other) + 1.0E-7 || wall.min(other) >= box.max(other) - 1.0E-7)) {
                    overlaps = false;
                }
            }
            if (!overlaps) continue;
            if (distance > 0 && wall.min(axis) >= box.max(axis) - 1.0E-7) {
                distance = Math.min(distance, wall.min(axis) - box.max(axis));
            } else if (distance < 0 && wall.max(axis) <= box.min(axis) + 1.0E-7) {
                distance = Math.max(distance, wall.max(axis) - box.min(axis));
            }
        }
        return distance;
    }

    public void push(Entity entity) {
        if (isPassengerOfSameVehicle(entity)) return;
        double dx = entity.getX() - x, dz = entity.getZ() - z;
        double distance = Math.max(Math.abs(dx), Math.abs(dz));
        if (distance >= 0.01) {
            distance = Math.sqrt(distance);
            double scale = Math.min(1.0, 1.0 / distance) / distance * 0.05;
            if (isPushable() && !isVehicle()) addDeltaMovement(new Vec3(-dx * scale, 0, -dz * scale));
            if (entity.isPushable() && !entity.isVehicle()) entity.addDeltaMovement(new Vec3(dx * scale, 0, dz * scale));
        }
    }

    public void tick() {
        baseTick();
    }

    public void baseTick() {
        // Only the game's below-world check is kept, with the overworld's limit of -128 (64 under
        // its lowest block) fixed for every level.
        if (y < -128) discard();
    }

    public void rideTick() {
        setDeltaMovement(Vec3.ZERO);
        tick();
        if (vehicle != null) vehicle.positionRider(this);
    }

    public boolean isRemoved() {
        return removalReason != null;
    }

    public boolean isAlive() {
        return !isRemoved();
    }

    public void remove(RemovalReason reason) {
        if (removalReason != null) return;
        removalReason = reason;
        new ArrayList<>(passengers).forEach(Entity::stopRiding);
        stopRiding();
        level.removeEntity(this);
    }

    public void discard() {
        remove(RemovalReason.DISCARDED);
    }

    public ItemEntity spawnAtLocation(ItemStack stack) {
        // The game returns null on the client side; this spawns the item on either side.
        if (stack.isEmpty()) return null;
        ItemEntity item = new ItemEntity(level, x, y, z, stack);
        item.setDefaultPickUpDelay();
        level.addFreshEntity(item);
        return item;
    }

    public boolean startRiding(Entity vehicle) {
        return startRiding(vehicle, false);
    }

    public boolean startRiding(Entity vehicle, boolean force) {
        if (vehicle == this.vehicle || vehicle.getRootVehicle() == this || !force && !vehicle.canAddPassenger(this)) return false;
        if (isPassenger()) stopRiding();
        this.vehicle = vehicle;
        vehicle.addPassenger(this);
        vehicle.positionRider(this);
        return true;
    }

    public void stopRiding() {
        if (vehicle != null) {
            Entity old = vehicle;
            vehicle = null;
            old.removePassenger(this);
        }
    }

    protected void addPassenger(Entity passenger) {
        passengers.add(passenger);
    }

    protected void removePassenger(Entity passenger) {
        passengers.remove(passenger);
    }

    protected boolean canAddPassenger(Entity passenger) {
        return passengers.size() < getMaxPassengers();
    }

    protected int getMaxPassengers() {
        return 1;
    }

    public List<Entity> getPassengers() {
        return List.copyOf(passengers);
    }

    public Entity getFirstPassenger() {
        return passengers.isEmpty() ? null : passengers.get(0);
    }

    public boolean hasPassenger(Entity entity) {
        return passengers.contains(entity);
    }

    public boolean isVehicle() {
        return !passengers.isEmpty();
    }

    public boolean isPassenger() {
        return vehicle != null;
    }

    public Entity getVehicle() {
        return vehicle;
    }

    public Entity getRootVehicle() {
        Entity root = this;
        while (root.isPassenger()) root = root.getVehicle();
        return root;
    }

    public boolean isPassengerOfSameVehicle(Entity entity) {
        return getRootVehicle() == entity.getRootVehicle();
    }

    public LivingEntity getControllingPassenger() {
        return null;
    }

    public boolean hasControllingPassenger() {
        return getControllingPassenger() != null;
    }

    /** True on the side that moves this entity: the local player's client for what it controls, else the server. */
    public boolean isControlledByLocalInstance() {
        return getControllingPassenger() instanceof Player player ? player.isLocalPlayer() : !level.isClientSide;
    }

    public final void positionRider(Entity passenger) {
        positionRider(passenger, Entity::setPos);
    }

    protected void positionRider(Entity passenger, MoveFunction moveFunction) {
        if (hasPassenger(passenger)) {
            Vec3 pos = getPassengerRidingPosition(passenger);
            moveFunction.accept(passenger, pos.x, pos.y, pos.z);
        }
    }

    public Vec3 getPassengerRidingPosition(Entity passenger) {
        return new Vec3(x, y + getBbHeight(), z);
    }

    public Vec3 getDismountLocationForPassenger(LivingEntity passenger) {
        return new Vec3(x, getBoundingBox().maxY, z);
    }

    /** Called when a passenger turns; vehicles that limit their riders' view override it. */
    public void onPassengerTurned(Entity passenger) {
    }

    @FunctionalInterface
    public interface MoveFunction {
        void accept(Entity entity, double x, double y, double z);
    }

    public InteractionResult interact(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public boolean hurt(DamageSource source, float amount) {
        return false;
    }

    public boolean causeFallDamage(float fallDistance, float multiplier, DamageSource damageSource) {
        passengers.forEach(p -> p.causeFallDamage(fallDistance, multiplier, damageSource));
        return false;
    }

    public boolean canCollideWith(Entity entity) {
        return entity.canBeCollidedWith() && !isPassengerOfSameVehicle(entity);
    }

    public boolean canBeCollidedWith() {
        return false;
    }

    public boolean isPushable() {
        return false;
    }

    public boolean isAttackable() {
        return true;
    }

    public boolean skipAttackInteraction(Entity attacker) {
        return false;
    }

    public boolean isPickable() {
        return false;
    }

    public ItemStack getPickResult() {
        return null;
    }

    public boolean isShiftKeyDown() {
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    public boolean isSpectator() {
        return false;
    }

    public Pose getPose() {
        return pose;
    }

    public void setPose(Pose pose) {
        this.pose = pose;
    }

    /**
     * This always writes and returns true, where the game writes nothing and returns false for an
     * entity riding another.
     */
    public boolean save(CompoundTag compound) {
        compound.putString("id", BuiltInRegistries.ENTITY_TYPE.getKey(type).toString());
        saveWithoutId(compound);
        return true;
    }

    public CompoundTag saveWithoutId(CompoundTag compound) {
        // Only position, motion, rotation and UUID are written, while the game also saves fall
        // distance, fire, air, on-ground and other flags.
        compound.put("Pos", doubles(x, y, z));
        compound.put("Motion", doubles(deltaMovement.x, deltaMovement.y, deltaMovement.z));
        // Rotation is written as doubles and read back as list type 6, while the game stores
        // floats as list type 5.
        compound.put("Rotation", doubles(yRot, xRot));
        compound.putUUID("UUID", uuid);
        addAdditionalSaveData(compound);
        return compound;
    }

    public void load(CompoundTag compound) {
        ListTag pos = compound.getList("Pos", 6), motion = compound.getList("Motion", 6), rotation = compound.getList("Rotation", 6);
        // The game also sets head and body yaw to the loaded yaw; this does not.
        moveTo(pos.getDouble(0), pos.getDouble(1), pos.getDouble(2), (float) rotation.getDouble(0), (float) rotation.getDouble(1));
        setDeltaMovement(motion.getDouble(0), motion.getDouble(1), motion.getDouble(2));
        if (compound.hasUUID("UUID")) uuid = compound.getUUID("UUID");
        readAdditionalSaveData(compound);
    }

    private static ListTag doubles(double... values) {
        ListTag list = new ListTag();
        for (double v : values) list.add(DoubleTag.valueOf(v));
        return list;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "#" + id + position();
    }

    public enum RemovalReason {
        KILLED, DISCARDED, UNLOADED_TO_CHUNK, CHANGED_DIMENSION
    }
}
