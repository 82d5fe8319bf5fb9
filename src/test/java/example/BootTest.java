/*
 * Checks that a started game registered the mod's items, tab, entity, particle, menu, loot
 * modifier, key mappings, shader and renderers, by searching the registry command's output.
 */
package example;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class BootTest extends Base {
    @Test
    void registry() {
        String o = r("registry");
        for (String s : new String[] {"item brinonia_broom:bell", "item brinonia_broom:broom", "item brinonia_broom:marisa_pendant",
                "creative_mode_tab brinonia_broom:", "entity_type brinonia_broom:broom", "particle_type brinonia_broom:star_particle",
                "menu brinonia_broom:broom_menu", "global_loot_modifier_serializers brinonia_broom:marisa_pendant",
                "descend \"Descend\"", "ascend \"Ascend\"", "dismount \"Dismount\"", "menu \"Open Broom Menu\"", "broom_action \"Broom Action\"",
                "shader brinonia_broom:magic_trail", "renderer BroomEntityRenderer", "renderer BroomItemRenderer",
                "makes StarParticle", "brinonia_broom:broom_menu: true"})
            assertTrue(o.contains(s), s);
        // Splitting on a marker gives one more piece than it has occurrences, so subtracting 1
        // counts them: 7 payload types and 5 key translation keys.
        assertEquals(7, o.split("payload brinonia_broom:").length - 1);
        assertEquals(5, o.split("key key.brinonia_broom.").length - 1);
    }
}
