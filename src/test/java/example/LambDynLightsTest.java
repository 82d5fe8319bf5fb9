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
        assertTrue(r("light " + b.getId()).contains(": 0 ([brinonia_broom:lantern_pendant_light])"));
        b.setContainerItem(0, new ItemStack(Items.LANTERN));
        assertTrue(r("tick", "light " + b.getId()).contains(": 15 ("));
        b.setContainerItem(0, new ItemStack(Items.SOUL_LANTERN));
        assertTrue(r("tick", "light " + b.getId()).contains(": 10 ("));
    }
}
