/*
 * Tests riding and flight effects. ride() places a broom, interacts with it and returns the client
 * copy the player now sits on, so several checks compare it with the server broom from b(). It
 * covers movement and tilt, nitrogen build-up and ejection, field of view while sprinting, the
 * flying sound, star particles, the trail, rendering, the speed cap, the sync packet codec and the
 * trail ring buffer.
 */
package example;

import static org.junit.jupiter.api.Assertions.*;

import com.brinonia.brinonia_broom.client.particle.StarParticle;
import com.brinonia.brinonia_broom.client.sound.*;
import com.brinonia.brinonia_broom.entity.BroomEntity;
import com.brinonia.brinonia_broom.entity.BroomEntity.EffectMode;
import com.brinonia.brinonia_broom.network.packet.C2SBroomSyncPacket;
import com.brinonia.brinonia_broom.util.TrailManager;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import java.util.List;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class FlightTest extends Base {
    BroomEntity ride() {
        r("interact " + place().getId());
        return (BroomEntity) h.mc.player.getVehicle();
    }

    double fov() {
        // Parses the first line of the frame output, minus its first five characters, as the field
        // of view.
        return Double.parseDouble(r("frame").split("\n")[0].substring(5));
    }

    @Test
    void fly() {
        BroomEntity c = ride();
        r("key key.forward down", "tick 10");
        // Ten ticks of forward input carry the client broom past x 4, and the server broom must be
        // at the same position. Turning left tilts the roll below -1 on both sides.
        assertTrue(c.getX() > 4, "" + c.getX());
        assertEquals(c.position(), b().position());
        r("key key.left down", "tick 5");
        assertTrue(c.getZRot() < -1);
        assertEquals(c.getZRot(), b().getZRot());
    }

    @Test
    void nitrogen() {
        BroomEntity c = ride();
        // Sprinting while moving and turning for 40 ticks builds nitrogen, and the frame then
        // draws a fill.
        r("key key.sprint down", "key key.forward down", "key key.left down", "tick 40");
        assertTrue(c.nitrogen > 0);
        assertTrue(r("frame").contains("\nfill "));
        // A nitrogen value of 4 is enough to start an ejection on the next tick. That frame plays
        // the firework launch sound of EjectingSoundInstance, which is gone from the following
        // frame. After dismounting, no fill is drawn.
        c.nitrogen = 4;
        r("tick");
        assertTrue(c.ejectingNitrogen > 0);
        assertTrue(r("frame").contains("sound minecraft:entity.firework_rocket.launch"));
        assertFalse(r("tick", "frame").contains("firework"));
        r("key key.brinonia_broom.dismount press", "tick");
        assertFalse(r("frame").contains("\nfill "));
    }

    @Test
    void fovFollowsSprint() {
        ride();
        r("key key.sprint down", "tick 2");
        // The two unchecked frames give the field of view time to rise above 71. After sprint is
        // released, six more frames must bring it below both the peak and 70.3.
        fov();
        fov();
        double top = fov();
        assertTrue(top > 71, "" + top);
        r("key key.sprint up", "tick 5");
        for (int i = 0; i < 6; i++) fov();
        double f = fov();
        assertTrue(f < top && f < 70.3, "" + f);
    }

    @Test
    void sound() {
        // The live list of playing sounds is held, so the last one added while mounting can be
        // found and must be the flying sound. It must be gone a tick after dismounting.
        List<?> playing = h.mc.getSoundManager().playing;
        ride();
        Object s = playing.get(playing.size() - 1);
        assertInstanceOf(FlyingSoundInstance.class, s);
        r("tick", "key key.brinonia_broom.dismount press", "tick");
        assertFalse(playing.contains(s));
    }

    @Test
    void particles() {
        ride();
        b().setEffectMode(EffectMode.PARTICLES_ONLY);
        r("tick", "key key.forward down", "tick 10");
        assertInstanceOf(StarParticle.class, h.mc.particleEngine.particles.get(0));
        // Twelve ticks after dismounting, no particles remain.
        r("key key.forward up", "key key.brinonia_broom.dismount press", "tick 12");
        assertTrue(h.mc.particleEngine.particles.isEmpty());
    }

    @Test
    void trail() {
        ride();
        BroomEntity b = b();
        int id = b.getId();
        b.setEffectMode(EffectMode.TRAIL_ONLY);
        r("tick", "key key.forward down", "tick 5");
        // Moving in TRAIL_ONLY creates a trail for the entity id, drawn as a triangle strip with
        // the magic_trail shader. The trail is dropped when effects are switched off, on dismount
        // and when the entity is discarded, and it returns on remounting.
        assertTrue(TrailManager.getTrails().containsKey(id));
        String f = r("frame");
        assertTrue(f.contains("shader=brinonia_broom:magic_trail") && f.contains("TRIANGLE_STRIP"), f);
        b.setEffectMode(EffectMode.ALL_OFF);
        r("tick");
        assertFalse(TrailManager.getTrails().containsKey(id));
        b.setEffectMode(EffectMode.TRAIL_ONLY);
        r("tick 2", "key key.brinonia_broom.dismount press", "tick");
        assertFalse(TrailManager.getTrails().containsKey(id));
        r("interact " + id, "tick 2");
        assertTrue(TrailManager.getTrails().containsKey(id));
        b.discard();
        r("tick");
        assertFalse(TrailManager.getTrails().containsKey(id));
    }

    @Test
    void render() {
        BroomEntity b = place();
        assertTrue(r("frame").contains("[brinonia_broom:textures/entity/broom.png] QUADS"));
        b.setContainerItem(0, new ItemStack(Items.LANTERN));
        r("tick");
        // A lantern or soul lantern in the container adds its own texture to the entity frame. The
        // menu frame at 158 110 must draw the background, a hover tooltip and three button icons.
        assertTrue(r("frame").contains("textures/entity/lantern.png"));
        b.setContainerItem(0, new ItemStack(Items.SOUL_LANTERN));
        r("tick");
        assertTrue(r("frame").contains("textures/entity/soul_lantern.png"));
        r("give brinonia_broom:marisa_pendant", "sneak on", "interact " + b.getId(), "slot 28", "slot 0");
        String f = r("frame gui 158 110");
        assertTrue(f.contains("blit brinonia_broom:textures/gui/broom_menu.png") && f.contains("tooltip \"The broom hovers"), f);
        assertEquals(3, f.split("textures/gui/button/icon/").length - 1);
        r("close", "tick");
        assertTrue(r("frame").contains("textures/entity/marisa.png"));
        r("give brinonia_broom:broom");
        assertTrue(r("frame gui").contains("batch entity_cutout_no_cull[brinonia_broom:textures/entity/broom.png]"));
    }

    @Test
    void speedCap() {
        BroomEntity c = ride();
        // After 80 ticks of forward input the horizontal speed must settle between 0.6 and 0.66.
        // With no input, x velocity 2 must become 2 × 0.81 = 1.62 in one tick.
        r("key key.forward down", "tick 80");
        double v = c.getDeltaMovement().horizontalDistance();
        assertTrue(v > 0.6 && v < 0.66, "" + v);
        r("key key.forward up");
        c.setDeltaMovement(2, 0, 0);
        r("tick");
        assertEquals(2 * 0.81, c.getDeltaMovement().x, 1e-9);
    }

    @Test
    void syncPacketCodec() {
        ByteBuf buf = Unpooled.buffer();
        C2SBroomSyncPacket p = new C2SBroomSyncPacket(1, 2, 3, 4);
        C2SBroomSyncPacket.STREAM_CODEC.encode(buf, p);
        // Encoding and then decoding must give a packet equal to the original.
        assertEquals(p, C2SBroomSyncPacket.STREAM_CODEC.decode(buf));
    }

    @Test
    void trailRing() {
        TrailManager.Trail t = new TrailManager.Trail();
        // Pushing 13 points into a trail keeps 10. The three oldest are dropped, so at(0).x is 3
        // and at(9).x is 12.
        for (int i = 0; i < 13; i++) t.push_back(new Vec3(i, 0, 0));
        assertEquals(10, t.size());
        for (int i = 0; i < 10; i++) assertEquals(i + 3, t.at(i).x);
    }
}
