/*
 * Implements a rideable broom vehicle: it is built from a broom item stack and written back to
 * one, keeps its sit, hover and effect modes, particle volume and hanging-item slots in synched
 * entity data, and saves them to NBT. Each tick first stores the previous render values on the
 * client, eases position and roll toward server targets, and updates the seat swing. The
 * controlling client then turns key presses into forces, updates the nitrogen boost, moves, and
 * sends roll and pendant angles to the server when they change. A server-side controller runs
 * hover logic before moving, while other instances only derive motion from position changes.
 * Velocity, rotation rates and nitrogen are plain fields mutated in that fixed order, so forces
 * added by controlBroom are consumed by updateMotion in the same tick.
 */
package com.brinonia.brinonia_broom.entity;

import com.brinonia.brinonia_broom.ClientConfigHolder;
import com.brinonia.brinonia_broom.ModEntities;
import com.brinonia.brinonia_broom.ModItems;
import com.brinonia.brinonia_broom.ModKeys;
import com.brinonia.brinonia_broom.client.particle.StarParticleOptions;
import com.brinonia.brinonia_broom.client.render.BroomEntityRenderer;
import com.brinonia.brinonia_broom.client.sound.ModSoundsManager;
import com.brinonia.brinonia_broom.gui.BroomMenuProvider;
import com.brinonia.brinonia_broom.item.BellItem;
import com.brinonia.brinonia_broom.item.BroomItem;
import com.brinonia.brinonia_broom.network.packet.C2SBroomSyncPacket;
import com.brinonia.brinonia_broom.util.TrailManager;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.protocol.game.ClientboundTeleportEntityPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerChunkCache;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.EntityTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.network.PacketDistributor;

import org.jetbrains.annotations.NotNull;

public class BroomEntity extends Entity {

    // ====== 创建与工厂 ======
    public static final double EPSILON = 1.0e-6;

    /**
     * Builds the entity through the registered type's factory; the configurer runs before the
     * entity is returned, so item data, position and a yaw offset 90 degrees from the player's are
     * in place before it joins the level.
     */
    public static BroomEntity createBroomEntity(ServerLevel level, ServerPlayer player, ItemStack stack, Vec3 pos) {
        return ModEntities.BROOM_ENTITY.get().create(level, entity -> {
            entity.loadFromItem(stack);
            entity.setPos(pos);
            entity.setYRot(player.getYRot() - 90);
            entity.setXRot(0);
        }, BlockPos.containing(pos), MobSpawnType.MOB_SUMMONED, true, true);
    }

    // ====== 渲染与旋转 ======

    // 渲染参数：上一帧与当前帧的 Z 轴旋转（用于转弯与侧滚渲染插值）
    public float zRotO = 0;
    protected float zRot = 0; // 当前 Z 轴旋转
    /**
     * Roll target and remaining steps for the roll ease started by myLerpTo and advanced in
     * tickLerp.
     */
    protected double lerpZRot = 0;
    protected int myLerpSteps = 0;

    // 座垫浮动效果参数
    public double swingOffsetO = 0;
    public double swingOffset = 0;

    // 自定义 setter：对非法值进行保护
    public float getZRot() {
        return this.zRot;
    }

    public void setZRot(float pZRot) {
        // A non-finite roll is logged and dropped, so zRot keeps its last finite value.
        if (!Float.isFinite(pZRot)) {
            Util.logAndPauseIfInIde("Invalid entity rotation: " + pZRot + ", discarding.");
        } else {
            this.zRot = pZRot;
        }
    }

    // ====== 模式与配置 ======

    public enum SitMode {
        /**
         * Ordinals of these enums are what is stored in synched data, items and NBT, so reordering
         * constants changes how saved values are read.
         */
        LEFT, FRONT, RIGHT
    }

    public enum HoverMode {
        NEVER, ALWAYS, SMART
    }

    public enum EffectMode {
        ALL_OFF,        // 关闭所有特效
        PARTICLES_ONLY, // 仅粒子
        TRAIL_ONLY,     // 仅轨迹
        ALL_ON          // 全部开启
    }

    // ====== SynchedEntityData 键（同步到客户端） ======
    public static final EntityDataAccessor<Integer> DATA_SIT_MODE = SynchedEntityData.defineId(BroomEntity.class, EntityDataSerializers.INT);
    /**
     * All keys below must also be defined in defineSynchedData; ids are assigned by defineId in
     * declaration order.
     */
    public static final EntityDataAccessor<Integer> DATA_FLOAT_MODE = SynchedEntityData.defineId(BroomEntity.class, EntityDataSerializers.INT);
    public static final EntityDataAccessor<Integer> DATA_EFFECT_MODE = SynchedEntityData.defineId(BroomEntity.class, EntityDataSerializers.INT);
    public static final EntityDataAccessor<Integer> DATA_PARTICLE_VOLUME = SynchedEntityData.defineId(BroomEntity.class, EntityDataSerializers.INT); // 粒子数量
    public static final EntityDataAccessor<ItemStack> DATA_CONTAINER_ITEM_0 = SynchedEntityData.defineId(BroomEntity.class, EntityDataSerializers.ITEM_STACK); // 挂件槽
    public static final EntityDataAccessor<ItemStack> DATA_CONTAINER_ITEM_1 = SynchedEntityData.defineId(BroomEntity.class, EntityDataSerializers.ITEM_STACK); // 保留槽
    public static final EntityDataAccessor<ItemStack> DATA_CONTAINER_ITEM_2 = SynchedEntityData.defineId(BroomEntity.class, EntityDataSerializers.ITEM_STACK); // 保留槽

    // 默认模式
    public static final SitMode DEFAULT_SIT_MODE = SitMode.LEFT;
    /**
     * These defaults are both the initial synched values and the fallbacks for stored ordinals
     * that are out of range.
     */
    public static final HoverMode DEFAULT_FLOAT_MODE = HoverMode.SMART;
    // 默认特效模式
    public static final EffectMode DEFAULT_EFFECT_MODE = EffectMode.ALL_OFF;

    public BroomEntity(EntityType<? extends BroomEntity> type, Level level) {
        // The ItemStack array starts with nulls, so every slot is set to EMPTY; -1 marks the
        // ALWAYS-hover sync window as not yet started.
        super(type, level);
        for (int i = 0; i < this.containerItems.length; i++) {
            this.containerItems[i] = ItemStack.EMPTY;
        }
        this.hoverAlwaysSyncStartTick = -1;
    }

    // ====== Getter/Setter（模式与同步数据） ======
    public SitMode getSitMode() {
        // Out-of-range stored ints fall back to the default, e.g. 7 yields LEFT; the other mode
        // getters follow the same rule.
        int i = this.entityData.get(DATA_SIT_MODE);
        SitMode[] values = SitMode.values();
        if (i >= 0 && i < values.length) {
            return values[i];
        }
        return DEFAULT_SIT_MODE;
    }

    public void setSitMode(SitMode mode) {
        this.entityData.set(DATA_SIT_MODE, mode.ordinal());
    }

    public HoverMode getHoverMode() {
        int i = this.entityData.get(DATA_FLOAT_MODE);
        HoverMode[] values = HoverMode.values();
        if (i >= 0 && i < values.length) {
            return values[i];
        }
        return DEFAULT_FLOAT_MODE;
    }

    public void setHoverMode(HoverMode mode) {
        this.entityData.set(DATA_FLOAT_MODE, mode.ordinal());
    }

    public void setEffectMode(EffectMode mode) {
        this.entityData.set(DATA_EFFECT_MODE, mode.ordinal());
    }

    public EffectMode getEffectMode() {
        int i = this.entityData.get(DATA_EFFECT_MODE);
        EffectMode[] values = EffectMode.values();
        if (i >= 0 && i < values.length) {
            return values[i];
        }
        return DEFAULT_EFFECT_MODE;
    }

    public void setParticleVolume(int particleVolume) {
        // The value is stored unchecked; applyEffects treats it as an emission rate, addPassenger
        // sets 9 and onRiderOff sets 0.
        this.entityData.set(DATA_PARTICLE_VOLUME, particleVolume);
    }

    public int getParticleVolume() {
        return this.entityData.get(DATA_PARTICLE_VOLUME);
    }

    // ====== 容器（挂件等）与生命周期 ======

    private final ItemStack[] containerItems = new ItemStack[1];

    /**
     * Reads the synched value, so it works on clients too; indices other than 0 to 2 return EMPTY.
     */
    public ItemStack getContainerItem(int i) {
        return switch (i) {
            case 0 -> this.entityData.get(DATA_CONTAINER_ITEM_0);
            case 1 -> this.entityData.get(DATA_CONTAINER_ITEM_1);
            case 2 -> this.entityData.get(DATA_CONTAINER_ITEM_2);
            default -> ItemStack.EMPTY;
        };
    }

    /**
     * Indices outside the array are ignored; the stack is copied so later changes to the caller's
     * stack do not reach the entity, and the same copy goes into both the array and synched data.
     */
    public void setContainerItem(int i, ItemStack stack) {
        if (i < 0 || i >= this.containerItems.length) return;
        stack = stack.copy();
        this.containerItems[i] = stack;
        switch (i) {
            case 0 -> this.entityData.set(DATA_CONTAINER_ITEM_0, stack);
            case 1 -> this.entityData.set(DATA_CONTAINER_ITEM_1, stack);
            case 2 -> this.entityData.set(DATA_CONTAINER_ITEM_2, stack);
            default -> {}
        }
    }

    public int getContainerSize() {
        return this.containerItems.length;
    }

    // ====== 扫帚物品与同步 ======

    public void loadFromItem(ItemStack stack) {
        // 从物品恢复同步数据
        UUID uuid = BroomItem.getBroomUUID(stack);
        // The entity keeps its own UUID unless the item carries one; particle volume is not read
        // from the item, and level registry access must already be available.
        if (uuid != null) {
            this.setUUID(uuid);
        }
        setSitMode(BroomItem.getBroomSitMode(stack));
        setHoverMode(BroomItem.getBroomHoverMode(stack));
        setEffectMode(BroomItem.getBroomEffectMode(stack));

        // Copies only as many slots as both arrays hold, through setContainerItem so synched data
        // is updated too.
        ItemStack[] containerItems = BroomItem.getBroomContainerItems(this.level().registryAccess(), stack);
        for (int i = 0; i < this.containerItems.length && i < containerItems.length; i++) {
            this.setContainerItem(i, containerItems[i]);
        }
    }

    /**
     * A fresh broom stack is built, so only the UUID, modes, yaw and slot items written here carry
     * over.
     */
    public ItemStack toItemStack() {
        // 将当前实体状态写回物品
        ItemStack stack = new ItemStack(ModItems.BROOM_ITEM.get());
        BroomItem.setBroomUUID(stack, this.getUUID());
        BroomItem.setBroomSitMode(stack, this.getSitMode());
        BroomItem.setBroomHoverMode(stack, this.getHoverMode());
        BroomItem.setBroomEffectMode(stack, this.getEffectMode());
        BroomItem.setBroomYRot(stack, this.getYRot());
        BroomItem.setBroomContainerItems(this.level().registryAccess(), stack, this.containerItems);
        return stack;
    }

    // ====== 受伤/破坏/序列化 ======

    @Override
    public boolean causeFallDamage(float fallDistance, float multiplier, @NotNull DamageSource damageSource) {
        // Fall distance never damages the broom.
        return false;
    }

    @Override
    public float maxUpStep() {
        // Lets move() climb up to one full block.
        return STEP_HEIGHT;
    }

    /**
     * Only a sneaking server-side player attack has an effect: the broom goes to the player's
     * inventory, or drops if it does not fit, and is then discarded; any other source returns
     * false and changes nothing.
     */
    public boolean hurt(@NotNull DamageSource source, float amount) {
        Entity entity = source.getEntity();
        // 潜行攻击拾回扫帚
        if (!this.isRemoved() && entity instanceof ServerPlayer player && player.isShiftKeyDown()) {
            ItemStack stack = this.toItemStack();
            if (!player.getInventory().add(stack)) {
                this.spawnAtLocation(stack);
            }
            this.discard();
            return true;
        }
        return false;
    }

    // NBT 读写：坐姿、悬停模式、特效模式、容器物品等
    @Override
    protected void readAdditionalSaveData(@NotNull CompoundTag compound) {
        // A missing key leaves the current synched value; an out-of-range ordinal resets that mode
        // to its default.
        if (compound.contains("SitMode")) {
            int modeVal = compound.getInt("SitMode");
            SitMode[] values = SitMode.values();
            if (modeVal >= 0 && modeVal < values.length) {
                this.setSitMode(values[modeVal]);
            } else {
                this.setSitMode(DEFAULT_SIT_MODE);
            }
        }
        if (compound.contains("HoverMode")) {
            int modeVal = compound.getInt("HoverMode");
            HoverMode[] values = HoverMode.values();
            if (modeVal >= 0 && modeVal < values.length) {
                this.setHoverMode(values[modeVal]);
            } else {
                this.setHoverMode(DEFAULT_FLOAT_MODE);
            }
        }
        if (compound.contains("EffectMode")) {
            int modeVal = compound.getInt("EffectMode");
            EffectMode[] values = EffectMode.values();
            if (modeVal >= 0 && modeVal < values.length) {
                this.setEffectMode(values[modeVal]);
            } else {
                this.setEffectMode(DEFAULT_EFFECT_MODE);
            }
        }
        if (compound.contains("ParticleVolume")) {
            this.setParticleVolume(compound.getInt("ParticleVolume"));
        }
        // 9 is the NBT list type and 10 the compound type; every array slot is cleared first so
        // slots absent from the list become empty.
        if (compound.contains("ContainerItems", 9)) {
            ListTag listTag = compound.getList("ContainerItems", 10);
            for (int i = 0; i < this.containerItems.length; i++) {
                this.containerItems[i] = ItemStack.EMPTY;
            }
            for (int i = 0; i < listTag.size(); i++) {
                CompoundTag itemTag = listTag.getCompound(i);
                int slot = itemTag.getInt("Slot");
                if (slot >= 0 && slot < this.containerItems.length) {
                    // Strips the slot marker written by addAdditionalSaveData before the stack is
                    // parsed; entries whose slot is outside the array are skipped, and unparsable
                    // ones become EMPTY.
                    itemTag.remove("Slot");
                    ItemStack stack = ItemStack.parse(this.registryAccess(), itemTag).orElse(ItemStack.EMPTY);
                    this.containerItems[slot] = stack;
                    switch (slot) {
                        case 0 -> this.entityData.set(DATA_CONTAINER_ITEM_0, stack);
                        case 1 -> this.entityData.set(DATA_CONTAINER_ITEM_1, stack);
                        case 2 -> this.entityData.set(DATA_CONTAINER_ITEM_2, stack);
                        default -> {
                        }
                    }
                }
            }
        }
    }

    /**
     * Modes are stored as ordinals; empty stacks are left out, so each saved item carries its own
     * Slot index, and the list is written even when empty.
     */
    @Override
    protected void addAdditionalSaveData(@NotNull CompoundTag compound) {
        compound.putInt("SitMode", this.getSitMode().ordinal());
        compound.putInt("HoverMode", this.getHoverMode().ordinal());
        compound.putInt("EffectMode", this.getEffectMode().ordinal());
        compound.putInt("ParticleVolume", this.getParticleVolume());

        ListTag listTag = new ListTag();
        for(int i = 0; i < this.containerItems.length; ++i) {
            ItemStack stack = this.containerItems[i];
            if (!stack.isEmpty()) {
                CompoundTag itemTag = (CompoundTag)stack.save(this.registryAccess());
                itemTag.putInt("Slot", i);
                listTag.add(itemTag);
            }
        }

        compound.put("ContainerItems", listTag);
    }

    // ====== 同步数据定义 ======
    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        // Called during Entity construction, before this class's field initializers run, so only
        // constants may be used here.
        builder.define(DATA_SIT_MODE, DEFAULT_SIT_MODE.ordinal());
        builder.define(DATA_FLOAT_MODE, DEFAULT_FLOAT_MODE.ordinal());
        builder.define(DATA_EFFECT_MODE, DEFAULT_EFFECT_MODE.ordinal());
        builder.define(DATA_PARTICLE_VOLUME, 0);
        builder.define(DATA_CONTAINER_ITEM_0, ItemStack.EMPTY);
        builder.define(DATA_CONTAINER_ITEM_1, ItemStack.EMPTY);
        builder.define(DATA_CONTAINER_ITEM_2, ItemStack.EMPTY);
    }

    // ====== 交互与碰撞/可拾取 ======

    @Override
    public @NotNull InteractionResult interact(@NotNull Player player, @NotNull InteractionHand hand) {
        // The bell check comes first: the client only reports success, and the server records this
        // broom's UUID on the bell.
        ItemStack handStack = player.getItemInHand(hand);
        if (handStack.is(ModItems.BELL_ITEM)) {
            // 右键铃铛：绑定扫帚实体到铃铛
            if (player.level().isClientSide) {
                return InteractionResult.SUCCESS;
            }
            BellItem.setBroomUUID(handStack, this.getUUID());
            return InteractionResult.CONSUME;
        }

        // Any interaction without a bell stops the broom on both sides before the side check.
        this.setDeltaMovement(Vec3.ZERO);
        if (this.level().isClientSide) {
            return InteractionResult.SUCCESS;
        }

        // Sneaking opens the broom menu; otherwise riding is tried, and PASS is returned when
        // canAddPassenger refuses, e.g. when a rider is already seated.
        if (player.isShiftKeyDown()) {
            // 潜行：打开属性界面
            player.openMenu(new BroomMenuProvider(this));
            return InteractionResult.CONSUME;
        } else {
            // 非潜行：尝试骑乘
            return player.startRiding(this) ? InteractionResult.CONSUME : InteractionResult.PASS;
        }
    }

    /**
     * Collision rule is delegated to canVehicleCollide.
     */
    @Override
    public boolean canCollideWith(@NotNull Entity entity) {
        return canVehicleCollide(this, entity);
    }

    /**
     * Collides with entities that are collidable or pushable, except ones riding the same vehicle
     * as this broom.
     */
    public static boolean canVehicleCollide(Entity vehicle, Entity entity) {
        return (entity.canBeCollidedWith() || entity.isPushable()) && !vehicle.isPassengerOfSameVehicle(entity);
    }

    // 可被攻击/碰撞/拾取
    @Override
    public boolean isAttackable() {
        return true;
    }

    @Override
    public boolean canBeCollidedWith() {
        return true;
    }

    @Override
    public boolean skipAttackInteraction(@NotNull Entity entity) {
        return false;
    }

    /**
     * Once removed the broom can no longer be targeted.
     */
    @Override
    public boolean isPickable() {
        return !this.isRemoved();
    }

    // 中键拾取返回默认扫帚物品
    @Override
    public ItemStack getPickResult() {
        // Returns a plain broom item, with none of this entity's modes or slot items.
        return ModItems.BROOM_ITEM.get().getDefaultInstance();
    }

    // ====== 乘骑/摩托姿态控制 ======

    @Nullable
    public LivingEntity getControllingPassenger() {
        // Only a player can control the broom; this decides which side counts as the local
        // controller in tick.
        Entity passenger = this.getFirstPassenger();
        return passenger instanceof Player player ? player : null;
    }

    /**
     * Dismount position is raised 0.1 blocks above what the base class computes.
     */
    private static final double DISMOUNT_OFFSET = 0.1;
    @Override
    public @NotNull Vec3 getDismountLocationForPassenger(@NotNull LivingEntity passenger) {
        Vec3 vec3 = super.getDismountLocationForPassenger(passenger);
        return vec3.add(0, DISMOUNT_OFFSET, 0);
    }

    @Override
    public void push(@NotNull Entity entity) {
        super.push(entity);
    }

    @Override
    public @NotNull Vec3 getPassengerRidingPosition(@NotNull Entity passenger) {
        return super.getPassengerRidingPosition(passenger);
    }

    @Override
    protected int getMaxPassengers() {
        // One passenger at most; canAddPassenger enforces it.
        return 1;
    }

    /**
     * Entities tagged as able to turn in boats keep the base class placement and are not rotated;
     * others turn with the broom's yaw rate, are clamped to the seat facing, and are moved to the
     * seat offset.
     */
    @Override
    protected void positionRider(@NotNull Entity passenger, MoveFunction moveFunction) {
        super.positionRider(passenger, moveFunction);
        // 修正玩家视角与身体朝向并设置乘骑位置（侧滚表现在渲染层实现）
        if (!passenger.getType().is(EntityTypeTags.CAN_TURN_IN_BOATS)) {
            passenger.setYRot((float) (passenger.getYRot() + this.deltaYRot));
            passenger.setYHeadRot((float) (passenger.getYHeadRot() + this.deltaYRot));
            this.clampRotation(passenger);
            Vec3 offset = getPassengerOffset(passenger);
            moveFunction.accept(
                    passenger,
                    this.getX() + offset.x,
                    this.getY() + offset.y,
                    this.getZ() + offset.z
            );
        }
    }

    /**
     * Seat height is swingOffset minus 0.5: 0 on the server gives -0.5, while the client bob range
     * of -0.05 to 0.15 gives -0.55 to -0.35.
     */
    protected Vec3 getPassengerOffset(@NotNull Entity passenger) {
        //仅调整乘骑位置（用于座垫）
        double xOffset = 0;
        double yOffset = (swingOffset - 0.5);
        double zOffset = 0;
        return new Vec3(xOffset, yOffset, zOffset);
    }

    /**
     * The sit mode sets the rider's body facing; the rider's yaw may stay at most 105 degrees from
     * it. Example: broom yaw 0, LEFT gives base -90; rider yaw 60 gives delta 150, clamped to 105,
     * so yaw and yRotO both shift by -45 and yaw becomes 15.
     */
    protected void clampRotation(@NotNull Entity entityToUpdate) {
        float baseRotation = this.getYRot();

        switch (this.getSitMode()) {
            case LEFT -> baseRotation -= 90.0F;
            case RIGHT -> baseRotation += 90.0F;
            case FRONT -> baseRotation += 0F;
        }

        entityToUpdate.setYBodyRot(baseRotation);

        float yRotDelta = Mth.wrapDegrees(entityToUpdate.getYRot() - baseRotation);
        float wrappedRotation = Mth.clamp(yRotDelta, -105.0F, 105.0F);
        float clampDelta = wrappedRotation - yRotDelta;
        // Shifting yRotO by the same amount avoids a visible jump when rendering interpolates
        // between ticks.
        entityToUpdate.yRotO += clampDelta;
        entityToUpdate.setYRot(entityToUpdate.getYRot() + clampDelta);
        entityToUpdate.setYHeadRot(entityToUpdate.getYRot());
    }

    /**
     * Re-applies the yaw limit whenever the rider turns.
     */
    @Override
    public void onPassengerTurned(@NotNull Entity entityToUpdate) {
        this.clampRotation(entityToUpdate);
    }

    // ====== 插值与移动插帧（本实体使用简易自实现） ======

    // 位置/旋转缓动到服务端目标
    private double lerpX;
    /**
     * Server-sent position and rotation target that tickLerp eases toward.
     */
    private double lerpY;
    private double lerpZ;
    private double lerpXRot;
    private double lerpYRot;
    private int lerpSteps;
    /**
     * The steps argument is not used; easing always runs over 10 ticks.
     */
    @Override
    public void lerpTo(double x, double y, double z, float yRot, float xRot, int steps){
        this.lerpX = x;
        this.lerpY = y;
        this.lerpZ = z;
        this.lerpYRot = yRot;
        this.lerpXRot = xRot;
        this.lerpSteps = 10;
        // 悬停模式特殊加速
        if (this.getHoverMode() == HoverMode.SMART && !isVehicle() && !this.getPlayersAbove().isEmpty()) {
            // With SMART hover, no rider and players standing on it, the broom jumps to the server
            // position in one step.
            this.lerpSteps = 1;
        }
    }

    // 额外的 Z 轴旋转缓动（侧滚）
    public void myLerpTo(float zRot) {
        // Starts a 10-tick ease of roll toward the given angle.
        this.lerpZRot = zRot;
        this.myLerpSteps = 10;
    }

    /**
     * A locally controlled broom drops pending eases so its own simulation is not overwritten, and
     * resyncs the packet position base to where it is.
     */
    private void tickLerp() {
        if (this.isControlledByLocalInstance()) {
            this.lerpSteps = 0;
            this.myLerpSteps = 0;
            this.syncPacketPositionCodec(this.getX(), this.getY(), this.getZ());
        }

        if (this.lerpSteps > 0) {
            this.lerpPositionAndRotationStep(this.lerpSteps, this.lerpX, this.lerpY, this.lerpZ, this.lerpYRot, this.lerpXRot);
            --this.lerpSteps;
        }

        if (this.myLerpSteps > 0) {
            // Each step covers 1/remaining of the gap: with 10 steps left it moves 1/10, then 1/9
            // of what remains, and the last step lands exactly on the target.
            double deltaAlpha = 1.0D / this.myLerpSteps;
            this.setZRot((float)Mth.rotLerp(deltaAlpha, this.getZRot(), this.lerpZRot));
            --this.myLerpSteps;
        }

    }

    /**
     * rotLerp interpolates angles along the shorter way round.
     */
    protected void lerpPositionAndRotationStep(int steps, double x, double y, double z, double yRot, double xRot) {
        double alpha = 1.0D / steps;
        double newX = Mth.lerp(alpha, this.getX(), x);
        double newY = Mth.lerp(alpha, this.getY(), y);
        double newZ = Mth.lerp(alpha, this.getZ(), z);
        float newYRot = (float)Mth.rotLerp(alpha, this.getYRot(), yRot);
        float newXRot = (float)Mth.rotLerp(alpha, this.getXRot(), xRot);
        this.setPos(newX, newY, newZ);
        this.setRot(newYRot, newXRot);
    }

    // ====== 上下车与乘客管理（含声音） ======

    @Override
    public void addPassenger(@NotNull Entity passenger) {
        // Client side starts the flying sound for the local player; mounting a player sets
        // particle volume to 9 and restarts the ALWAYS-hover sync window.
        super.addPassenger(passenger);

        if (this.level().isClientSide) {
            this.clientOnAddPassenger(passenger);
        }

        // 骑乘时启用移动特效（粒子）
        if (passenger instanceof Player) {
            this.setParticleVolume(PARTICLE_SLOW);
            this.hoverAlwaysSyncStartTick = -1;
        }
    }

    /**
     * Exists only on the client; the caller guards it with isClientSide.
     */
    @OnlyIn(Dist.CLIENT)
    private void clientOnAddPassenger(Entity passenger) {
        if (passenger instanceof LocalPlayer player) {
            ModSoundsManager.startFlyingSound(player);
        }
    }

    /**
     * Driving state is reset only once the last passenger has left.
     */
    @Override
    public void removePassenger(@NotNull Entity passenger) {
        super.removePassenger(passenger);
        if (!this.isVehicle()) {
            this.onRiderOff();
        }
    }

    @Override
    public void remove(@NotNull RemovalReason reason) {
        super.remove(reason);
    }

    /**
     * Only players may mount, and only while below the one-passenger limit.
     */
    @Override
    public boolean canAddPassenger(@NotNull Entity passenger) {
        return super.canAddPassenger(passenger) && ((passenger instanceof Player) && (this.getPassengers().size() < this.getMaxPassengers()));
    }

    // ====== 客户端动画参数存储 ======
    @OnlyIn(Dist.CLIENT)
    private void saveRenderParam() {
        // Runs before super.tick and movement, so the O values hold the previous tick for
        // interpolation and change detection.
        this.zRotO = this.zRot;
        this.swingOffsetO = swingOffset;
        this.nitrogenO = nitrogen;
        this.pendantPitchO = pendantPitch;
        this.pendantRollO = pendantRoll;
    }

    // ====== 物理与运动控制 ======

    // 挂件插值（客户端）
    public float pendantPitchO, pendantPitch, pendantRollO, pendantRoll;
    /**
     * MAX_ANGLE and MAX_AMPLITUDE are degrees of static tilt and wobble at full relative speed,
     * MAX_FREQUENCY is radians per tick, and the yaw factor scales how much turning swings the
     * pendant sideways.
     */
    private static final double MAX_ANGLE = 40;
    private static final double MAX_AMPLITUDE = 5;
    private static final double MAX_FREQUENCY = 0.04;
    private static final double PENDANT_YAW_FACTOR = 3.0;

    /**
     * 仅在挂件槽有物品时启用挂件逻辑
     * 仅在客户端运行
     */
    private void updatePendantPhysics() {
        // Pitch and roll keep their last values while slot 0 is empty.
        if (!this.getContainerItem(0).isEmpty()) {
            // 根据玩家的视角和速度计算静态偏移角度(绝对角度)
            // 以及玩家的速度和自身角速度绘制相位图产生随机偏移(相对角度)
            double yawRad = Math.toRadians(this.getYRot());
            // Velocity is rotated into the broom's frame: yUni is the component along the forward
            // direction (-sin yaw, cos yaw) and xUni the sideways component, to which the yaw rate
            // adds a turning term.
            double yOwn = this.getDeltaMovement().z();
            double xOwn = this.getDeltaMovement().x();
            double yUni = Math.cos(yawRad) * yOwn - Math.sin(yawRad) * xOwn;
            double xUni = -Math.sin(yawRad) * yOwn + -Math.cos(yawRad) * xOwn;
            xUni += Math.toRadians(this.deltaYRot) * BroomEntityRenderer.PENDANT_DISTANCE * PENDANT_YAW_FACTOR;

            // Speeds are divided by the configured maximum; the min caps only the wobble part at
            // 1, not the static tilt.
            double maxSpeed = ClientConfigHolder.getMaxHorizontalSpeed();
            double yRel = yUni / maxSpeed;
            double xRel = xUni / maxSpeed;
            double yRelMin = Math.min(1.0, yRel);
            double xRelMin = Math.min(1.0, xRel);

            // Wobble starts only above half of maximum speed. Example: yRel 0.8 gives 32 degrees
            // static tilt plus a 4-degree wobble at 0.032 radians per tick; a negative yRel gives
            // frequency 0, so only the static term remains.
            double yFrequency = yRel > 0.5 ? (MAX_FREQUENCY * yRelMin) : 0;
            double xFrequency = xRel > 0.5 ? (MAX_FREQUENCY * xRelMin) : 0;
            this.pendantPitch = (float) ((yRel * MAX_ANGLE) + (yRelMin * MAX_AMPLITUDE) * Math.sin(this.tickCount * yFrequency));
            this.pendantRoll = (float) ((xRel * MAX_ANGLE) + (xRelMin * MAX_AMPLITUDE) * Math.sin(this.tickCount * xFrequency));
        }
    }

    // 常量特效事件
    public static final int PARTICLE_SLOW = 9;
    /**
     * Used as particle volumes: applyEffects emits every 11 minus volume times speed ratio ticks,
     * so 9 at full speed emits every 2 ticks and 10 every tick.
     */
    public static final int PARTICLE_SPRINT = 10;
    /**
     * Tracks whether TrailManager holds a trail for this id, so it is removed exactly once.
     */
    private boolean wasRenderingTrail = false;

    // 玩家下车处理（清理动画与特效）
    public void onRiderOff() {
        // Clears boost, rotation rates, tilt, roll and pendant angles so the next rider starts
        // level and at rest.
        this.sprinting = false;
        this.nitrogen = 0;
        this.ejectingNitrogen = 0;
        this.deltaXRot = 0;
        this.deltaYRot = 0;
        this.deltaZRot = 0;
        this.pendantPitch = 0;
        this.pendantRoll = 0;
        this.setXRot(0);
        this.setZRot(0);
        this.setParticleVolume(0);
    }

    // 服务端同步与客户端参数缓存
    @Override
    public void tick() {
        // Render values are saved before anything changes this tick.
        if (this.level().isClientSide) {
            this.saveRenderParam();
        }

        super.tick();
        this.tickLerp();
        this.updateSwing();

        // 仅为控制者运行主逻辑
        if (this.isControlledByLocalInstance()) {
            // 控制者可以是服务端或客户端
            if (this.level().isClientSide) {
                // controlBroom adds forces that updateMotion applies in the same tick; the pendant
                // is computed from the resulting velocity.
                this.controlBroom();
                this.updateNitrogen();
                this.updateMotion();
                this.updatePendantPhysics();

                // client sync packet
                if (Math.abs(this.getZRot() - this.zRotO) > EPSILON
                        || Math.abs(this.pendantPitch - this.pendantPitchO) > EPSILON
                        || Math.abs(this.pendantRoll - this.pendantRollO) > EPSILON) {
                    // Sent only when roll or a pendant angle changed by more than EPSILON since
                    // last tick, carrying entity id, roll, pendant roll and pendant pitch.
                    PacketDistributor.sendToServer(new C2SBroomSyncPacket(this.getId(),
                            this.getZRot(), this.pendantRoll, this.pendantPitch));
                }
            } else {
                // A server-side controller, i.e. a broom without a player rider, applies hover
                // logic before moving.
                this.floating();
                this.updateMotion();
            }
        } else {
            // 不被本地控制
            // A watching client keeps the motion it sees, which the star particles follow.
            this.setDeltaMovement(this.level().isClientSide ? this.position().subtract(new Vec3(this.xo, this.yo, this.zo)) : Vec3.ZERO);
            // 清除乘骑玩家的潜行状态
            if (!this.level().isClientSide && this.isVehicle() && this.getControllingPassenger() instanceof Player player) {
                // On the server a ridden broom is never locally controlled, so this clears the
                // rider's server-side sneak flag every tick.
                player.setShiftKeyDown(false);
            }
        }

        this.applyEffects();
    }

    /**
     * Runs on the client only; an unridden broom removes any trail it had and spawns nothing.
     */
    private void applyEffects() {
        // 特效（粒子）渲染逻辑，仅在客户端执行
        if (!this.level().isClientSide) return;

        if (!this.isVehicle()) {
            if (this.wasRenderingTrail) {
                this.wasRenderingTrail = false;
                TrailManager.removeTrail(this.getId());
            }
            return;
        }
        EffectMode mode = getEffectMode();
        boolean showParticles = mode == EffectMode.PARTICLES_ONLY || mode == EffectMode.ALL_ON;
        boolean showTrail = mode == EffectMode.TRAIL_ONLY || mode == EffectMode.ALL_ON;

        // 计算扫帚后方位置
        double x = this.getX();
        double y = this.getY();
        double z = this.getZ();
        // The tail point is 1.5 blocks behind the broom, opposite the forward direction used by
        // addForwardSpeed.
        double length = 1.5;
        double yaw = Math.toRadians(this.getYRot());
        z -= length * Math.cos(yaw);
        x += length * Math.sin(yaw);
        Vec3 pos = new Vec3(x, y, z);

        // 轨迹效果
        if (showTrail) {
            this.wasRenderingTrail = true;
            TrailManager.addPoint(this.getId(), pos);
        } else if (this.wasRenderingTrail) {
            // 如果之前有轨迹现在关闭，移除轨迹
            this.wasRenderingTrail = false;
            TrailManager.removeTrail(this.getId());
        }

        // 星尘拖尾效果 (Star Dust Trail)
        if (showParticles && getParticleVolume() > 0) {
            // Emission rate follows horizontal speed; a nearly stationary broom spawns no
            // particles.
            double speed = getDeltaMovement().horizontalDistance();

            if (speed < EPSILON) return;

            // 以扫帚的速度为基准计算粒子发射时间间隔
            double maxSpeed = ClientConfigHolder.getMaxHorizontalSpeed();
            double speedRate = speed / maxSpeed;
            speedRate = Mth.clamp(speedRate, 0.0, 1.0);
            // Example: volume 9 at half maximum speed gives 11 - 4 = 7, so one particle every 7
            // ticks; the floor of 1 keeps the modulo from dividing by zero when volume times ratio
            // reaches 11.
            int interval = 11 - (int) (getParticleVolume() * speedRate);
            interval = Math.max(interval, 1);
            if (this.tickCount % interval == 0) {
                // 参数设定
                // 尾部位置拉开距离
                double pullBack = 0.0;
                // Unit vector from the broom to its tail point; particles inherit the broom's
                // velocity since pullBack is 0.
                Vec3 direction = pos.subtract(this.position()).normalize();
                Vec3 particleSpeed = direction.scale(pullBack).add(this.getDeltaMovement());

                Vec3 upVec = new Vec3(0, 1, 0);
                // The cross product with a nearly parallel reference would collapse, so a
                // different up vector is chosen then.
                if (Math.abs(direction.dot(upVec)) > 0.99) {
                    upVec = new Vec3(1, 0, 0);
                }
                // vec1 and vec2 span the plane perpendicular to the tail direction, the circle the
                // particle position is placed on.
                Vec3 vec1 = upVec.cross(direction).normalize();
                Vec3 vec2 = direction.cross(vec1);

                // The angle advances 15 degrees per tick so successive particles spiral around the
                // tail; radius varies randomly between 0.15 and 0.35.
                double time = tickCount * 15;
                double angle = Math.toRadians(time);
                double radius = 0.15 + Math.random() * 0.2;

                double localX = Math.cos(angle) * radius;
                double localY = Math.sin(angle) * radius;

                double particleX = pos.x + (vec1.x * localX + vec2.x * localY);
                double particleY = pos.y + (vec1.y * localX + vec2.y * localY);
                double particleZ = pos.z + (vec1.z * localX + vec2.z * localY);

                // 发射单个粒子
                StarParticleOptions options = new StarParticleOptions(3.0F, 0.15F);

                level().addParticle(options, particleX, particleY, particleZ, particleSpeed.x, particleSpeed.y, particleSpeed.z);
            }
        }
    }


    // 不悬停：简单重力与地面吸附
    private void falling() {
        // Gravity is added only while downward speed is under 0.15, which caps the fall rate
        // together with vertical friction.
        if (!onGround() && getDeltaMovement().y > -0.15) {
            setDeltaMovement(getDeltaMovement().add(0, -GRAVITY_ACC, 0));
        }
        // Landing or hitting a ceiling stops all motion, horizontal included.
        if (onGround() || this.verticalCollision) {
            // 如果触地，直接停止其移动
            this.setDeltaMovement(Vec3.ZERO);
        }
    }

    // 悬停相关参数
    private static final double GRAVITY_ACC = 0.02;
    /**
     * Fraction of the horizontal gap to a single player above that becomes velocity each tick.
     */
    private static final double FLOAT_FOLLOW_FACTOR = 0.6;
    /**
     * Players found above the broom; refreshed periodically and pruned every tick in SMART mode.
     */
    private List<Player> upperPlayers;

    private void floating() {
        // 本方法只在服务器端运行
        if (this.level().isClientSide) {
            return;
        }
        // NEVER always falls; ALWAYS never falls and keeps altitude; SMART falls onto ground and
        // otherwise hovers only while players stand on it.
        HoverMode hoverMode = this.getHoverMode();
        switch (hoverMode) {
            case NEVER:
                this.falling();
                break;
            case ALWAYS:
                // 飞行一段时间后，停止周期发包，避免持续不间断的同步开销
                if(this.hoverAlwaysSyncStartTick == -1 || this.tickCount - this.hoverAlwaysSyncStartTick < HOVER_ALWAYS_SYNC_LAST){
                    // The window starts on the first ALWAYS tick; teleport packets go out every
                    // configured interval for 44 ticks, then stop until a player mounts again.
                    if(this.hoverAlwaysSyncStartTick == -1){
                        this.hoverAlwaysSyncStartTick = this.tickCount;
                    }
                    // 周期性强制同步传送扫帚（避免客户端因固定插帧导致的高度偏差累积误差）
                    int interval = ClientConfigHolder.getCheckInterval();
                    if (this.tickCount % interval == 0 && this.level() instanceof ServerLevel serverLevel) {
                        ServerChunkCache chunkCache = serverLevel.getChunkSource();
                        chunkCache.broadcast(this, new ClientboundTeleportEntityPacket(this));
                    }
                }
                break;
            case SMART:
                // Any non-air block directly below counts as ground, so the broom settles with
                // gravity.
                if (!this.isAboveGround()){
                    this.falling();
                    break;
                }

                int interval = ClientConfigHolder.getCheckInterval();
                // The list is rebuilt every interval ticks and on first use; in between it is only
                // pruned of dead players and players no longer in the search box.
                if (this.tickCount % interval == 0 || upperPlayers == null) {
                    this.upperPlayers = this.getPlayersAbove();
                }
                this.upperPlayers.removeIf(player -> !player.isAlive() || !isPlayerAbove(player));
                // 周期性强制传送玩家扫帚（避免客户端因固定插帧导致的高度偏差累积误差）
                if (this.tickCount % interval == 0) {
                    for (Player player : upperPlayers) {
                        if (player instanceof ServerPlayer serverPlayer) {
                            serverPlayer.connection.send(new ClientboundTeleportEntityPacket(this));

                            // A player whose feet are below the broom's top is lifted to 0.1 above
                            // it.
                            if (serverPlayer.getBoundingBox().minY < this.getBoundingBox().maxY) {
                                serverPlayer.setPos(serverPlayer.getX(), this.getBoundingBox().maxY + 0.1, serverPlayer.getZ());
                            }
                        }
                    }
                }

                if (this.upperPlayers.isEmpty()) {
                    this.falling();
                    break;
                }
                // With one player the broom follows horizontally: a player 1 block east sets x
                // speed 0.6, which updateMotion's friction reduces to 0.54 before moving. With two
                // or more players velocity is left unchanged.
                if (this.upperPlayers.size() == 1) {
                    Player player = this.upperPlayers.getFirst();
                    double zDelta = (player.getZ() - this.getZ()) * FLOAT_FOLLOW_FACTOR;
                    double xDelta = (player.getX() - this.getX()) * FLOAT_FOLLOW_FACTOR;
                    this.setDeltaMovement(xDelta, 0, zDelta);
                }
                break;
        }
    }

    // 扫帚下方为空气时视为悬空
    private static final double HEIGHT_OFFSET = 1.1;
    /**
     * Checks only the block directly under the broom's block position.
     */
    private boolean isAboveGround() {
        return this.level().getBlockState(this.blockPosition().below()).isAir();
    }

    /**
     * Samples five heights from the bottom of the box down to one block below it, in the broom's
     * block column, and measures to the first non-air block's top. Example: bottom at 65.2 above a
     * full block at 64 gives 0.2.
     */
    private double getGroundDistance() {
        AABB boundingBox = this.getBoundingBox();
        double minY = boundingBox.minY;

        // 从最小Y值向下逐格检查
        BlockPos.MutableBlockPos blockPos = new BlockPos.MutableBlockPos();
        for (double y = minY; y >= minY - 1.0; y -= 0.25) {
            blockPos.set(this.getBlockX(), (int)Math.floor(y), this.getBlockZ());
            if (!this.level().getBlockState(blockPos).isAir()) {
                VoxelShape voxelShape = this.level().getBlockState(blockPos).getCollisionShape(this.level(), blockPos);
                // A block with an empty collision shape is treated as a full block.
                double blockTop = voxelShape.isEmpty() ? blockPos.getY() + 1 : voxelShape.max(Direction.Axis.Y) + blockPos.getY();
                return minY - blockTop;
            }
        }
        // No block within one block below means no ground assistance.
        return Double.MAX_VALUE;
    }

    /**
     * The search box extends 1.1 blocks above the broom's box top.
     */
    private AABB getAboveSearchBox() {
        AABB box = this.getBoundingBox();
        return box.expandTowards(0, HEIGHT_OFFSET, 0);
    }

    /**
     * Spectators and anyone riding something, including this broom's rider, are excluded.
     */
    private @NotNull List<Player> getPlayersAbove() {
        AABB searchBox = this.getAboveSearchBox();
        return this.level().getEntitiesOfClass(Player.class, searchBox,
                player -> !player.isSpectator() && !player.isPassenger());
    }

    /**
     * Box overlap test used to prune the cached player list between full searches.
     */
    private boolean isPlayerAbove(@NotNull Player player) {
        AABB playerBox = player.getBoundingBox();
        AABB searchBox = this.getAboveSearchBox();
        return playerBox.intersects(searchBox);
    }

    // 轻微的上下浮动（视觉）
    protected void updateSwing() {
        // The server and unridden brooms have no bob, so the server always seats the rider at
        // -0.5.
        if (!this.level().isClientSide || !this.isVehicle()) {
            this.swingOffset = 0;
        } else {
            // A phase from the entity id desynchronizes brooms; the sine has amplitude 0.1 and a
            // period of about 63 ticks, shifted up by 0.05.
            float phase = this.getId() % 1000 * 0.1f;
            this.swingOffset = Math.sin(this.tickCount * 0.1 + phase) * 0.1;
            this.swingOffset += 0.05;
        }
    }

    // ====== 氮气系统（控制/冷却/推进） ======
    public double deltaYRot, deltaXRot, deltaZRot;
    /**
     * Rotation rates are degrees per tick added in updateMotion; sprinting is set from keys each
     * client tick.
     */
    public boolean sprinting;
    /**
     * nitrogen is the stored charge, ejectingNitrogen the forward push per tick during a boost.
     */
    public double ejectingNitrogen, nitrogenO, nitrogen;
    protected int lastUseNitrogenTick;
    /**
     * Timings in ticks: a boost needs more than 40 ticks since the last one and its push lasts
     * about 20 ticks.
     */
    public static final int nitrogenCoolDown = 40;
    public static final int nitrogenLasting = 20;
    /**
     * Charge drains 0.2 per tick and is capped at 4.
     */
    public static final double nitrogenWaste = .2;
    public static final double maxNitrogen = 4;
    /**
     * Sideways drift speed times 0.3 becomes charge; with the 0.2 drain, charge grows only when
     * sideways speed exceeds about 0.67 per tick.
     */
    public static final double driftSpeedToNitrogenEfficiency = .3;
    public static final double accForward = 0.06;
    public static final double accBackward = 0.03;
    public static final double accLateral = 0.03;
    public static final double accRotation = 1.5;
    public static final double accVertical = 0.06;
    public static final double sprintingAccVertical = 0.12;
    /**
     * Per-tick multipliers: normally 10 percent of horizontal speed and yaw rate is lost each
     * tick, only 2 and 4 percent while sprinting.
     */
    public static final double defaultFrictionHorizontal = 0.9;
    public static final double defaultFrictionYRot = 0.9;
    public static final double sprintingFrictionHorizontal = 0.98;
    public static final double sprintingFrictionYRot = 0.96;
    /**
     * Pitch and roll rates lose 20 percent per tick.
     */
    public static final double frictionXZRot = 0.8;
    public static final double frictionVertical = defaultFrictionHorizontal;
    /**
     * Multiplies pitch and roll angles themselves each tick, pulling them back toward level: 20
     * degrees with no input becomes 15, then 11.25.
     */
    public static final double xzRotRecover = 0.75;

    private void updateNitrogen() {
        // 氮气消耗
        nitrogen -= nitrogenWaste;
        // Drain is applied first and clamped at zero.
        if (nitrogen < EPSILON) {
            nitrogen = 0;
        }

        // 漂移获得氮气
        if (sprinting && ejectingNitrogen == 0) {
            // Charge is gained only while sprinting and not already boosting.
            double forward = this.getDeltaMovement().z(), lateral = this.getDeltaMovement().x();
            double theta = Math.toRadians(this.getYRot());
            // Velocity component along the sideways axis (cos yaw, sin yaw), perpendicular to the
            // forward direction.
            double driftLateralSpeed = Math.abs(Math.sin(theta) * forward + Math.cos(theta) * lateral);
            nitrogen += driftLateralSpeed * driftSpeedToNitrogenEfficiency;
            if (nitrogen > maxNitrogen) {
                nitrogen = maxNitrogen;
            }
        }
    }

    /**
     * Applies friction, snaps tiny values to zero, softens excess speed, applies rotation rates,
     * then moves by velocity plus the one-tick hover lift.
     */
    private void updateMotion() {
        double y = this.getDeltaMovement().y();
        double x = this.getDeltaMovement().x();
        double z = this.getDeltaMovement().z();
        y *= frictionVertical;

        if (sprinting) {
            x *= sprintingFrictionHorizontal;
            z *= sprintingFrictionHorizontal;
            this.deltaYRot *= sprintingFrictionYRot;
        } else {
            x *= defaultFrictionHorizontal;
            z *= defaultFrictionHorizontal;
            this.deltaYRot *= defaultFrictionYRot;
        }

        this.deltaXRot *= frictionXZRot;
        this.deltaZRot *= frictionXZRot;

        // Snapping stops endless tiny drift and lets the sync check see no change once motion
        // settles.
        x = Math.abs(x) < EPSILON ? 0 : x;
        y = Math.abs(y) < EPSILON ? 0 : y;
        z = Math.abs(z) < EPSILON ? 0 : z;
        deltaXRot = Math.abs(deltaXRot) < EPSILON ? 0 : deltaXRot;
        deltaYRot = Math.abs(deltaYRot) < EPSILON ? 0 : deltaYRot;
        deltaZRot = Math.abs(deltaZRot) < EPSILON ? 0 : deltaZRot;

        // 简单的最大速度限制
        double horizontalSpeedSqr = x * x + z * z;
        double maxHorizontalSpeed = getMaxHorizontalSpeed();
        // Over the maximum, speed is reduced by a further 10 percent per tick instead of clamped:
        // 1.2 with a maximum of 1.0 becomes 1.08.
        if (horizontalSpeedSqr > maxHorizontalSpeed * maxHorizontalSpeed) {
            x *= defaultFrictionHorizontal;
            z *= defaultFrictionHorizontal;
        }

        this.setDeltaMovement(x, y, z);
        // The modulo keeps yaw within plus or minus 360 degrees.
        this.setYRot((float) (this.getYRot() + this.deltaYRot) % 360);
        this.setXRot((float) ((this.getXRot() + this.deltaXRot) * xzRotRecover) % 360);
        this.setZRot((float) ((this.getZRot() + this.deltaZRot) * xzRotRecover) % 360);
        // hoverSpeedY affects only this move, not stored velocity, and is cleared so it lasts one
        // tick.
        this.move(MoverType.SELF, this.getDeltaMovement().add(0, this.hoverSpeedY, 0));
        this.hoverSpeedY = 0;
    }

    // ====== 客户端键控 → 力 ======

    public static double getMaxHorizontalSpeed() {
        // Reads the maximum from ClientConfigHolder; the server-side motion path uses the same
        // source.
        return ClientConfigHolder.getMaxHorizontalSpeed();
    }

    /**
     * Ground closer than 1 block marks near-ground; closer than 0.25 adds a 0.02 lift on the next
     * move.
     */
    private static final double NEAR_GROUND_THRESHOLD = 1;
    private static final double HOVER_ACTIVATE_THRESHOLD = 0.25;
    private static final double HOVER_SPEED = 0.02;
    /**
     * Length in ticks of the ALWAYS-hover teleport sync window.
     */
    private static final int HOVER_ALWAYS_SYNC_LAST = 44;

    private static final float STEP_HEIGHT = 1.0F;
    /**
     * Tick the sync window began, or -1 when it has not started.
     */
    private int hoverAlwaysSyncStartTick;
    /**
     * Vertical lift set by controlBroom and consumed by updateMotion.
     */
    private double hoverSpeedY;
    private boolean isNearGround = false;

    /**
     * Reads vanilla movement keys and mod ascend and descend keys, so it acts only on the
     * controlling client.
     */
    @OnlyIn(Dist.CLIENT)
    private void controlBroom() {
        Options keyMap = Minecraft.getInstance().options;
        boolean acceleration = false;

        double accLinearFactor = ClientConfigHolder.getAccLinearFactor();
        double accAngularFactor = ClientConfigHolder.getAccAngularFactor();

        if (keyMap.keySprint.isDown()) {
            // A boost fires only if sprinting was already on from an earlier tick, charge exceeds
            // 2 and the cooldown has passed; charge 3 gives a push of 0.15 per tick.
            if (sprinting && nitrogen > maxNitrogen / 2
                    && tickCount - lastUseNitrogenTick > nitrogenCoolDown) {
                if (Minecraft.getInstance().player != null) {
                    ModSoundsManager.startEjectingSound(Minecraft.getInstance().player);
                }
                lastUseNitrogenTick = tickCount;
                ejectingNitrogen = nitrogen / nitrogenLasting;
                nitrogen = 0;
            }
            sprinting = true;
            acceleration = true;
        }

        // Forward and backward pushes are scaled by the configured linear factor.
        if (keyMap.keyUp.isDown()) {
            addForwardSpeed(accForward * accLinearFactor);
            acceleration = true;
        }
        if (keyMap.keyDown.isDown()) {
            addBackwardSpeed(accBackward * accLinearFactor);
            acceleration = true;
        }
        // Turning changes yaw and roll rates together and adds a small forward push, so the broom
        // banks into turns; left lowers yaw.
        if (keyMap.keyLeft.isDown()) {
            deltaYRot -= accRotation * accAngularFactor;
            deltaZRot -= accRotation * accAngularFactor;
            addForwardSpeed(0.01875 * accLinearFactor);
            acceleration = true;
        }
        if (keyMap.keyRight.isDown()) {
            deltaYRot += accRotation * accAngularFactor;
            deltaZRot += accRotation * accAngularFactor;
            addForwardSpeed(0.01875 * accLinearFactor);
            acceleration = true;
        }
        // Ascend and descend do not count as acceleration; sprinting doubles vertical push and
        // raises pitch rate from 1.0 to 1.5 degrees per tick.
        if (ModKeys.keyAscend.isDown()) {
            if (sprinting) {
                addVerticalSpeed(sprintingAccVertical * accLinearFactor);
                deltaXRot -= accRotation * accAngularFactor;
            } else {
                addVerticalSpeed(accVertical * accLinearFactor);
                deltaXRot -= accRotation * 2 / 3 * accAngularFactor;
            }
        }
        if (ModKeys.keyDescend.isDown()) {
            if (sprinting) {
                addVerticalSpeed(-sprintingAccVertical * accLinearFactor);
                deltaXRot += accRotation * accAngularFactor;
            } else {
                addVerticalSpeed(-accVertical * accLinearFactor);
                deltaXRot += accRotation * 2 / 3 * accAngularFactor;
            }
        }

        // With no sprint, movement or turn key held, sprinting ends, which also stops drift
        // charging.
        if (!acceleration) {
            sprinting = false;
        }

        // 使用喷射氮气提供推进力
        if (ejectingNitrogen > 0) {
            // The push is added from the firing tick until the first tick more than 20 ticks
            // later, that tick included.
            addForwardSpeed(ejectingNitrogen);
            if (tickCount - lastUseNitrogenTick > nitrogenLasting) {
                ejectingNitrogen = 0;
            }
        }

        // 检测是否在地面附近
        double groundDistance = getGroundDistance();
        // Ground distance decides whether the low-altitude lift applies.
        isNearGround = groundDistance < NEAR_GROUND_THRESHOLD;



        // 低空上升辅助
        if (isNearGround && groundDistance < HOVER_ACTIVATE_THRESHOLD) {
            hoverSpeedY = HOVER_SPEED;
        }
    }

    /**
     * Global multiplier shared by every broom and all directional pushes.
     */
    public static double horizontalSpeedFactor = 1.2;

    /**
     * Forward is (-sin yaw, cos yaw): yaw 0 points along +Z, yaw 90 along -X; acc 0.06 adds 0.072
     * in that direction.
     */
    private void addForwardSpeed(double acc) {
        double theta = Math.toRadians(this.getYRot());
        double speedXDelta = -Math.sin(theta) * acc * horizontalSpeedFactor;
        double speedZDelta = Math.cos(theta) * acc * horizontalSpeedFactor;
        this.addDeltaMovement(new Vec3(speedXDelta, 0, speedZDelta));
    }

    /**
     * Pushes opposite to the forward direction.
     */
    private void addBackwardSpeed(double acc) {
        double theta = Math.toRadians(this.getYRot());
        double speedXDelta = Math.sin(theta) * acc * horizontalSpeedFactor;
        double speedZDelta = -Math.cos(theta) * acc * horizontalSpeedFactor;
        this.addDeltaMovement(new Vec3(speedXDelta, 0, speedZDelta));
    }

    /**
     * Pushes along (cos yaw, sin yaw), perpendicular to forward; addRightSpeed pushes the opposite
     * way.
     */
    private void addLeftSpeed(double acc) {
        double theta = Math.toRadians(this.getYRot());
        double speedXDelta = Math.cos(theta) * acc * horizontalSpeedFactor;
        double speedZDelta = Math.sin(theta) * acc * horizontalSpeedFactor;
        this.addDeltaMovement(new Vec3(speedXDelta, 0, speedZDelta));
    }

    private void addRightSpeed(double acc) {
        double theta = Math.toRadians(this.getYRot());
        double speedXDelta = -Math.cos(theta) * acc * horizontalSpeedFactor;
        double speedZDelta = -Math.sin(theta) * acc * horizontalSpeedFactor;
        this.addDeltaMovement(new Vec3(speedXDelta, 0, speedZDelta));
    }

    /**
     * Vertical push is decayed by vertical friction in updateMotion.
     */
    private void addVerticalSpeed(double acc) {
        this.addDeltaMovement(new Vec3(0, acc, 0));
    }
}
