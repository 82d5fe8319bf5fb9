// Stand-in for Minecraft 1.21.1: inventory, hands, game mode and open menu.
package net.minecraft.world.entity.player;

import java.util.OptionalInt;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    public final InventoryMenu inventoryMenu;
    public AbstractContainerMenu containerMenu;
    private final String name;
    private GameType gameMode = GameType.SURVIVAL;

    /** The real constructor takes a spawn position and a GameProfile; the name is all the stand-in keeps of the profile. */
    protected Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
        this.inventoryMenu = new InventoryMenu(inventory, !level.isClientSide, this);
        this.containerMenu = inventoryMenu;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.getSelected() : inventory.getItem(Inventory.SLOT_OFFHAND);
    }

    public OptionalInt openMenu(MenuProvider provider) {
        return OptionalInt.empty();
    }

    public void closeContainer() {
        containerMenu = inventoryMenu;
    }

    public boolean isLocalPlayer() {
        return false;
    }

    public GameType gameMode() {
        return gameMode;
    }

    public boolean setGameMode(GameType gameMode) {
        if (this.gameMode == gameMode) return false;
        this.gameMode = gameMode;
        return true;
    }

    @Override
    public boolean isControlledByLocalInstance() {
        return isLocalPlayer();
    }

    @Override
    public boolean isSpectator() {
        return gameMode == GameType.SPECTATOR;
    }

    /**
     * Hands the stack to spawnAtLocation and ignores includeThrowerName. Minecraft throws it from
     * near eye height along the view direction, with a longer pickup delay.
     */
    public ItemEntity drop(ItemStack stack, boolean includeThrowerName) {
        return spawnAtLocation(stack);
    }

    public Component getName() {
        return Component.literal(name);
    }

    /**
     * This value is fixed for every pose. In Minecraft, eye height drops when crouching, sleeping
     * or swimming.
     */
    @Override
    public float getEyeHeight() {
        return 1.62F;
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag compound) {
        inventory.selected = compound.getInt("SelectedItemSlot");
    }

    /**
     * Saves only the selected slot. Minecraft also saves the inventory contents, experience and
     * much more.
     */
    @Override
    protected void addAdditionalSaveData(CompoundTag compound) {
        compound.putInt("SelectedItemSlot", inventory.selected);
    }
}
