// Stand-in for Minecraft 1.21.1: a dropped stack that falls to the ground.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private static final EntityDataAccessor<ItemStack> DATA_ITEM = SynchedEntityData.defineId(ItemEntity.class, EntityDataSerializers.ITEM_STACK);
    private int pickupDelay;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.ITEM, level);
        setPos(x, y, z);
        setItem(stack);
    }

    public ItemStack getItem() {
        return entityData.get(DATA_ITEM);
    }

    public void setItem(ItemStack stack) {
        entityData.set(DATA_ITEM, stack);
    }

    public void setDefaultPickUpDelay() {
        pickupDelay = 10;
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        builder.define(DATA_ITEM, ItemStack.EMPTY);
    }

    /**
     * Only counts down the pickup delay and falls. Unlike Minecraft, the stack never merges with
     * nearby stacks and never despawns with age.
     */
    @Override
    public void tick() {
        super.tick();
        if (pickupDelay > 0) pickupDelay--;
        setDeltaMovement(getDeltaMovement().add(0, -0.04, 0).scale(0.98));
        move(MoverType.SELF, getDeltaMovement());
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag compound) {
        ItemStack.parse(registryAccess(), compound.getCompound("Item")).ifPresent(this::setItem);
    }

    /**
     * Only the stack is saved. Minecraft also saves the age, the pickup delay, the thrower and the
     * owner.
     */
    @Override
    protected void addAdditionalSaveData(CompoundTag compound) {
        if (!getItem().isEmpty()) compound.put("Item", getItem().save(registryAccess()));
    }
}
