// Stand-in for Minecraft 1.21.1: the server inside the client's JVM, and what its connection carries to the client each tick.
package net.minecraft.client.server;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

/**
 * Where Minecraft's integrated server talks to the client through a local connection's packets,
 * this one writes into the client level and player directly, on the server's own thread, after
 * each tick.
 */
public class IntegratedServer extends MinecraftServer {
    private final Minecraft minecraft;
    private final Map<Integer, List<Object>> sent = new HashMap<>();

    public IntegratedServer(Minecraft minecraft, Path worldFolder) {
        super(worldFolder);
        this.minecraft = minecraft;
    }

    /** Logs a player in: the server player, its client copy with the same id, and the connection between them. */
    public ServerPlayer placeNewPlayer(String name) {
        ServerPlayer player = new ServerPlayer(overworld(), name);
        overworld().addFreshEntity(player);
        ClientLevel clientLevel = new ClientLevel();
        LocalPlayer local = new LocalPlayer(clientLevel, name);
        local.setId(player.getId());
        local.setUUID(player.getUUID());
        clientLevel.addEntity(local);
        minecraft.setLevel(clientLevel, this, local, new ClientPacketListener(player.connection));
        return player;
    }

    @Override
    public void tickServer() {
        super.tickServer();
        sendChanges();
    }

    /**
     * Brings the client level in step with the server level: new entities appear through their type, then synced data,
     * passengers and positions follow, removed ones go. What the local player moves itself (its own player and the
     * vehicle it controls) sends its position the other way. The player's inventory and open menu follow the server.
     */
    public void sendChanges() {
        ClientLevel clientLevel = minecraft.level;
        for (Entity server : overworld().getAllEntities()) {
            // Client copies are made straight from the entity type, not from an add-entity packet.
            Entity client = clientLevel.getEntity(server.getId()) == null ? server.getType().create(clientLevel) : null;
            if (client != null) {
                client.setId(server.getId());
                client.setUUID(server.getUUID());
                client.moveTo(server.getX(), server.getY(), server.getZ(), server.getYRot(), server.getXRot());
                client.getEntityData().assignValues(server.getEntityData().getNonDefaultValues());
                server.getEntityData().packDirty();
                clientLevel.addEntity(client);
            }
        }
        for (Entity server : overworld().getAllEntities()) {
            Entity client = clientLevel.getEntity(server.getId());
            if (client == null) continue;
            List<SynchedEntityData.DataValue<?>> changed = server.getEntityData().packDirty();
            if (changed != null) client.getEntityData().assignValues(changed);
            Entity vehicle = server.getVehicle() == null ? null : clientLevel.getEntity(server.getVehicle().getId());
            if (client.getVehicle() != vehicle) {
                if (vehicle == null) client.stopRiding();
                else client.startRiding(vehicle, true);
            }
            if (client.isControlledByLocalInstance()) {
                // The client's position is taken as is; Minecraft's server checks player and
                // vehicle moves and can reject them.
                server.absMoveTo(client.getX(), client.getY(), client.getZ(), client.getYRot(), client.getXRot());
            } else {
                List<Object> state = List.of(server.getX(), server.getY(), server.getZ(), server.getYRot(), server.getXRot());
                if (!state.equals(sent.put(server.getId(), state))) {
                    client.lerpTo(server.getX(), server.getY(), server.getZ(), server.getYRot(), server.getXRot(), 3);
                }
            }
        }
        for (Entity client : clientLevel.getAllEntities()) {
            if (overworld().getEntity(client.getId()) == null) {
                sent.remove(client.getId());
                client.remove(Entity.RemovalReason.DISCARDED);
            }
        }
        ServerPlayer serverPlayer = (ServerPlayer) overworld().getEntity(minecraft.player.getId());
        if (serverPlayer == null) return;
        minecraft.player.setGameMode(serverPlayer.gameMode());
        Inventory from = serverPlayer.getInventory(), to = minecraft.player.getInventory();
        for (int i = 0; i < from.getContainerSize(); i++) {
            // Only stacks that differ are copied, with no slot packets or state ids as Minecraft
            // uses.
            if (!ItemStack.matches(from.getItem(i), to.getItem(i))) to.setItem(i, from.getItem(i).copy());
        }
        AbstractContainerMenu serverMenu = serverPlayer.containerMenu, clientMenu = minecraft.player.containerMenu;
        if (serverMenu != serverPlayer.inventoryMenu && serverMenu.containerId == clientMenu.containerId) {
            for (int i = 0; i < serverMenu.slots.size() && i < clientMenu.slots.size(); i++) {
                ItemStack stack = serverMenu.slots.get(i).getItem();
                if (!ItemStack.matches(stack, clientMenu.slots.get(i).getItem())) clientMenu.slots.get(i).set(stack.copy());
            }
            clientMenu.setCarried(serverMenu.getCarried().copy());
        }
    }
}
