/*
 * Drives the broom through commands run on the test game. It covers placing and the collision
 * check, riding, the entity and item menus, picking the broom up, bell binding, summon and recall,
 * saving, hover modes, fallback for bad stored modes, the mode packet, the idle check and menu
 * slot rules. Most tests start from place(), which gives a broom and uses it on block 2 63 2. Many
 * of them compare the server entity with the client's copy of the same entity id.
 */
package example;

import static org.junit.jupiter.api.Assertions.*;

import com.brinonia.brinonia_broom.ModItems;
import com.brinonia.brinonia_broom.entity.BroomEntity;
import com.brinonia.brinonia_broom.entity.BroomEntity.*;
import com.brinonia.brinonia_broom.gui.BroomScreen;
import com.brinonia.brinonia_broom.item.BroomItem;
import com.brinonia.brinonia_broom.network.packet.C2SChangeModePacket;
import com.brinonia.brinonia_broom.util.ModUtils;
import java.util.UUID;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;

class BroomTest extends Base {
    @Test
    void placing() {
        // With the player yawed 30 degrees, the placed broom must face -60, 90 degrees less, to
        // within 1e-4.
        h.mc.player.setYRot(30);
        BroomEntity b = place();
        assertEquals(b.getUUID(), h.mc.level.getEntity(b.getId()).getUUID());
        assertEquals(-60, b.getYRot(), 1e-4);
        assertTrue(h.player.getInventory().getItem(0).isEmpty());
        // Neither of the next placements adds a broom: one targets the spot the first broom
        // occupies, the other the block under the player. The second must report FAIL, the world
        // keeps its two entities, and the item stays in slot 0.
        r("give brinonia_broom:broom", "useon 2 63 2");
        assertTrue(r("tp 5.5 64 5.5", "useon 5 63 5").contains("server FAIL"));
        assertEquals(2, h.server.overworld().getAllEntities().size());
        assertFalse(h.player.getInventory().getItem(0).isEmpty());
    }

    @Test
    void ride() {
        BroomEntity b = place();
        b.setHoverMode(HoverMode.NEVER);
        r("interact " + b.getId());
        assertSame(b, h.player.getVehicle());
        assertSame(h.mc.level.getEntity(b.getId()), h.mc.player.getVehicle());
        // Five ticks of forward input give the broom speed, and after the dismount key it must
        // keep a horizontal speed above 0.1.
        r("key key.forward down", "tick 5", "key key.forward up", "key key.brinonia_broom.dismount press");
        assertNull(h.player.getVehicle());
        assertNull(h.mc.player.getVehicle());
        assertTrue(b.getDeltaMovement().horizontalDistance() > 0.1);
    }

    @Test
    void entityMenu() {
        BroomEntity b = place();
        r("give minecraft:stick", "give brinonia_broom:marisa_pendant", "sneak on", "interact " + b.getId());
        assertInstanceOf(BroomScreen.class, h.mc.screen);
        // Buttons 0 to 2 change the three modes to the values asserted below. Menu slot 28 plus n
        // is hotbar slot n, so the quick moves try the stick in hotbar 0 and the pendant in hotbar
        // 1. The stick stays put and the pendant leaves the hotbar.
        r("click 0", "click 1", "click 2", "quickmove 28", "quickmove 29");
        // Both the server entity and the client copy must show the new modes.
        for (BroomEntity x : new BroomEntity[] {b, (BroomEntity) h.mc.level.getEntity(b.getId())}) {
            assertEquals(HoverMode.NEVER, x.getHoverMode());
            assertEquals(SitMode.FRONT, x.getSitMode());
            assertEquals(EffectMode.PARTICLES_ONLY, x.getEffectMode());
        }
        assertTrue(h.player.getInventory().getItem(0).is(Items.STICK));
        assertTrue(h.player.getInventory().getItem(1).isEmpty());
        // The pendant reaches the broom's container only after the menu closes.
        assertTrue(b.getContainerItem(0).isEmpty());
        r("close");
        assertNull(h.mc.screen);
        assertTrue(b.getContainerItem(0).is(ModItems.MARISA_PENDANT_ITEM));
    }

    @Test
    void itemMenu() {
        r("give brinonia_broom:broom");
        ItemStack s = h.player.getInventory().getItem(0);
        BroomItem.setBroomEffectMode(s, EffectMode.TRAIL_ONLY);
        r("sneak on", "use");
        assertInstanceOf(BroomScreen.class, h.mc.screen);
        // Slot 28 is hotbar 0, which holds the open broom item. Clicking it and quick-moving it
        // must take nothing, and the very same stack object must stay in place.
        r("slot 28", "quickmove 28");
        assertTrue(h.player.containerMenu.getCarried().isEmpty());
        assertSame(s, h.player.getInventory().getItem(0));
        // After closing, the stack holds the hover change. Placing it gives an entity with that
        // mode, and button 2 has moved the effect from TRAIL_ONLY to ALL_ON.
        r("click 0", "click 2", "close");
        assertEquals(HoverMode.NEVER, BroomItem.getBroomHoverMode(s));
        r("sneak off", "useon 2 63 2");
        assertEquals(HoverMode.NEVER, b().getHoverMode());
        assertEquals(EffectMode.ALL_ON, b().getEffectMode());
    }

    @Test
    void pickUp() {
        BroomEntity b = place();
        b.setSitMode(SitMode.RIGHT);
        b.setEffectMode(EffectMode.ALL_ON);
        b.setContainerItem(0, new ItemStack(Items.LANTERN));
        // Attacking while sneaking turns the broom back into an item, and the item keeps the
        // entity's UUID, modes and container contents.
        r("sneak on", "attack " + b.getId());
        assertNull(b());
        assertNull(h.mc.level.getEntity(b.getId()));
        ItemStack s = h.player.getInventory().getItem(0);
        assertEquals(b.getUUID(), BroomItem.getBroomUUID(s));
        assertEquals(SitMode.RIGHT, BroomItem.getBroomSitMode(s));
        assertEquals(EffectMode.ALL_ON, BroomItem.getBroomEffectMode(s));
        assertTrue(BroomItem.getBroomContainerItems(h.player.registryAccess(), s)[0].is(Items.LANTERN));
    }

    @Test
    void bell() {
        BroomEntity b = place();
        UUID u = b.getUUID();
        r("give brinonia_broom:bell");
        assertTrue(r("tooltip 0").contains("Not bound"));
        // Interacting with the broom while holding the bell binds the bell, and the tooltip then
        // names the broom's UUID.
        r("interact " + b.getId());
        assertTrue(r("tooltip 0").contains("Bound to broom " + u));
        // The first use stores the broom as an item in hotbar 1. The second use puts the player on
        // a broom with the same UUID and empties that slot.
        r("use");
        assertNull(b());
        assertEquals(u, BroomItem.getBroomUUID(h.player.getInventory().getItem(1)));
        r("use");
        assertEquals(u, h.player.getVehicle().getUUID());
        assertEquals(u, h.mc.player.getVehicle().getUUID());
        assertTrue(h.player.getInventory().getItem(1).isEmpty());
        // While a menu is open, using the bell leaves the player riding. Once it is closed, the
        // same use stores the broom again.
        r("payload menu", "use");
        assertNotNull(h.player.getVehicle());
        r("close", "use");
        assertNull(h.player.getVehicle());
        assertNull(b());
        assertEquals(u, BroomItem.getBroomUUID(h.player.getInventory().getItem(1)));
    }

    @Test
    void summonRecall() {
        BroomEntity b = place();
        // After binding, the player moves away, and the summon payload brings the broom to the
        // player's exact position. Recall stores it as an item, and a later summon seats the
        // player on it.
        r("give brinonia_broom:bell", "interact " + b.getId(), "tp 9 64 7", "payload summon");
        assertEquals(h.player.position(), b.position());
        r("payload recall");
        assertNull(b());
        assertEquals(b.getUUID(), BroomItem.getBroomUUID(h.player.getInventory().getItem(1)));
        r("payload summon");
        assertEquals(b.getUUID(), h.player.getVehicle().getUUID());
    }

    @Test
    void save() {
        BroomEntity b = place();
        b.setSitMode(SitMode.FRONT);
        b.setHoverMode(HoverMode.ALWAYS);
        b.setEffectMode(EffectMode.TRAIL_ONLY);
        b.setParticleVolume(7);
        b.setContainerItem(0, new ItemStack(Items.SOUL_LANTERN));
        String out = r("save " + b.getId());
        // The save output must show the entity reloaded with every setting set above, including
        // the container's soul lantern and the particle volume.
        assertTrue(out.contains("loaded: broom #") && out.contains("sit=FRONT hover=ALWAYS effect=TRAIL_ONLY pendant=1 minecraft:soul_lantern volume=7"), out);
    }

    @Test
    void hover() {
        BroomEntity b = place();
        b.setHoverMode(HoverMode.NEVER);
        b.teleportTo(2.5, 68, 2.5);
        // With hover off, a broom teleported to y 68 falls to 64 within 40 ticks. With ALWAYS it
        // stays at 68.
        r("tick 40");
        assertEquals(64, b.getY(), 1e-3);
        b.setHoverMode(HoverMode.ALWAYS);
        b.teleportTo(2.5, 68, 2.5);
        r("tick 40");
        assertEquals(68, b.getY(), 1e-3);
        b.setHoverMode(HoverMode.SMART);
        // Under SMART, a player standing on top keeps the broom at 68, and when the player shifts
        // to x 3 the broom ends within 0.05 of x 3. With the player gone to 0 64 0, it settles
        // back to 64.
        r("tp 2.5 " + b.getBoundingBox().maxY + " 2.5", "tick 20");
        assertEquals(68, b.getY(), 1e-3);
        r("tp 3 " + b.getBoundingBox().maxY + " 2.5", "tick 20");
        assertEquals(3, b.getX(), 0.05);
        assertEquals(68, b.getY(), 1e-3);
        r("tp 0 64 0", "tick 40");
        assertEquals(64, b.getY(), 1e-3);
    }

    @Test
    void modesFallBack() {
        BroomEntity b = place();
        ItemStack s = new ItemStack(ModItems.BROOM_ITEM.get());
        CompoundTag t = new CompoundTag();
        // All three stored ordinals are meant to be invalid. The item getters and the entity's
        // load must both fall back to LEFT, SMART and ALL_OFF, overriding the modes set just
        // before.
        t.putInt("SitMode", 3);
        t.putInt("HoverMode", -1);
        t.putInt("EffectMode", 4);
        // A stack with no custom data must also give SMART.
        assertEquals(HoverMode.SMART, BroomItem.getBroomHoverMode(s));
        s.set(DataComponents.CUSTOM_DATA, CustomData.of(t));
        assertEquals(SitMode.LEFT, BroomItem.getBroomSitMode(s));
        assertEquals(HoverMode.SMART, BroomItem.getBroomHoverMode(s));
        assertEquals(EffectMode.ALL_OFF, BroomItem.getBroomEffectMode(s));
        b.setSitMode(SitMode.RIGHT);
        b.setHoverMode(HoverMode.NEVER);
        b.setEffectMode(EffectMode.ALL_ON);
        b.load(t);
        assertEquals(SitMode.LEFT, b.getSitMode());
        assertEquals(HoverMode.SMART, b.getHoverMode());
        assertEquals(EffectMode.ALL_OFF, b.getEffectMode());
    }

    @Test
    void modePacket() {
        BroomEntity b = place();
        r("sneak on", "interact " + b.getId());
        // Six mode bytes are sent in order while the broom's menu is open, and the broom must end
        // in RIGHT, ALWAYS and TRAIL_ONLY.
        for (int d : new int[] {0x02, 0x81, 0xC2, 0x03, 0x83, 0xC4}) PacketDistributor.sendToServer(new C2SChangeModePacket((byte) d));
        assertEquals(SitMode.RIGHT, b.getSitMode());
        assertEquals(HoverMode.ALWAYS, b.getHoverMode());
        assertEquals(EffectMode.TRAIL_ONLY, b.getEffectMode());
    }

    @Test
    void idle() {
        BroomEntity b = place();
        // The player counts as idle after placing, but not in spectator mode, not with the broom
        // menu open and not once dead.
        assertTrue(ModUtils.isPlayerIdle(h.player));
        r("gamemode spectator");
        assertFalse(ModUtils.isPlayerIdle(h.player));
        r("gamemode survival", "sneak on", "interact " + b.getId());
        assertFalse(ModUtils.isPlayerIdle(h.player));
        r("close");
        h.player.setHealth(0);
        assertFalse(ModUtils.isPlayerIdle(h.player));
    }

    @Test
    void slots() {
        BroomEntity b = place();
        // Hotbar 0 holds two lanterns and hotbar 1 a stick. Clicking container slot 0 while
        // carrying both lanterns places one and leaves one carried.
        r("give minecraft:lantern 2", "give minecraft:stick", "sneak on", "interact " + b.getId(), "slot 28", "slot 0");
        assertEquals(1, h.player.containerMenu.getSlot(0).getItem().getCount());
        assertEquals(1, h.player.containerMenu.getCarried().getCount());
        // The lantern is put back, then the stick is carried onto container slot 0, which must
        // still hold the lantern afterwards.
        r("slot 28", "slot 29", "slot 0");
        assertTrue(h.player.containerMenu.getSlot(0).getItem().is(Items.LANTERN));
        // The new broom lands in hotbar 2, and using it while sneaking opens its menu. Menu slot
        // 30 is then its locked slot, so the broom stays and the stick remains carried.
        r("close", "give brinonia_broom:broom", "select 2", "use", "slot 29", "slot 30");
        assertTrue(h.player.getInventory().getItem(2).is(ModItems.BROOM_ITEM));
        assertTrue(h.player.containerMenu.getCarried().is(Items.STICK));
    }
}
