/*
 * Checks the broom's light level in the only test class for which Base passes true to GameHost.
 * The level is 0 with an empty container, 15 with a lantern and 10 with a soul lantern, while the
 * player stays at 0. A tick runs after each container change before the level is read.
 */
package example;

import static org.junit.jupiter.api.Assertions.*;

import com.brinonia.brinonia_broom.entity.BroomEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

class LambDynLightsTest extends Base {
    @Test
    void luminance() {
        BroomEntity b = place();
        assertTrue(r("light " + b.getId()).endsWith(": 0\n"));
        b.setContainerItem(0, new ItemStack(Items.LANTERN));
        assertTrue(r("tick", "light " + b.getId()).endsWith(": 15\n"));
        assertTrue(r("light " + h.player.getId()).endsWith(": 0\n"));
        b.setContainerItem(0, new ItemStack(Items.SOUL_LANTERN));
        assertTrue(r("tick", "light " + b.getId()).endsWith(": 10\n"));
    }
}
