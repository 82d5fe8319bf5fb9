/*
 * Checks server data: the server config and how it reaches clients, the pendant in loot, data
 * generation, light without the host flag, the creative tab and tooltips.
 */
package example;

import static org.junit.jupiter.api.Assertions.*;

import com.brinonia.brinonia_broom.ClientConfigHolder;
import com.brinonia.brinonia_broom.Config;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import org.junit.jupiter.api.Test;

class ServerDataTest extends Base {
    @Test
    void config() throws Exception {
        assertTrue(Files.readString(dir.resolve("serverconfig/brinonia_broom-server.toml")).contains("maxHorizontalSpeed = 1.5"));
        Path f = dir.resolve("w/serverconfig/brinonia_broom-server.toml");
        Files.createDirectories(f.getParent());
        // A new host reads a world config asking for speed 50.0 and zero linear acceleration. It
        // must rewrite the speed as 10.0 and use that value.
        Files.writeString(f, "maxHorizontalSpeed = 50.0\naccLinearFactor = 0.0\n");
        h = new GameHost(dir.resolve("w"), false);
        assertTrue(Files.readString(f).contains("maxHorizontalSpeed = 10.0"));
        assertEquals(10.0, Config.MAX_HORIZONTAL_SPEED.get());
        // The client holder is first set to 1, so the login event must be what brings it to 10.0.
        ClientConfigHolder.syncFromServer(1, 1, 1, 1);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(h.player));
        assertEquals(10.0, ClientConfigHolder.getMaxHorizontalSpeed());
        r("interact " + place().getId(), "key key.forward down", "tick 5");
        // With linear acceleration written as 0.0, five ticks of forward input leave the broom at
        // exactly x 2.5.
        assertEquals(2.5, b().getX(), 1e-9);
        String o = r("config", "frame");
        for (String s : new String[] {"Smart Hover Check Interval", "Max Horizontal Speed", "Linear Acceleration Factor", "Angular Acceleration Factor"})
            assertTrue(o.contains("text \"" + s), s);
    }

    @Test
    void loot() {
        // A dungeon chest roll must yield exactly one pendant, and a village chest nothing.
        assertTrue(r("loot minecraft:chests/simple_dungeon").endsWith(": [1 brinonia_broom:marisa_pendant]\n"));
        assertTrue(r("loot minecraft:chests/village").endsWith(": []\n"));
    }

    @Test
    void datagen() throws Exception {
        Path g = Path.of("src/generated/resources"), o = dir.resolve("dg");
        r("datagen " + o);
        List<Path> files = Files.walk(g).filter(Files::isRegularFile).toList();
        // Running data generation into a temporary folder must give the same number of files as
        // src/generated/resources, each with identical text.
        assertEquals(files.size(), Files.walk(o).filter(Files::isRegularFile).count());
        for (Path p : files) assertEquals(Files.readString(p), Files.readString(o.resolve(g.relativize(p).toString())));
    }

    @Test
    void noLight() {
        assertTrue(r("light " + place().getId()).endsWith(": 0\n"));
    }

    @Test
    void tab() {
        assertTrue(r("tab").contains("Brinonia Broom: [1 brinonia_broom:bell, 1 brinonia_broom:broom, 1 brinonia_broom:marisa_pendant]"));
    }

    @Test
    void tooltips() {
        r("give brinonia_broom:bell", "give brinonia_broom:marisa_pendant");
        assertTrue(r("tooltip 0").contains("Not bound to any broom"));
        // The pendant's tooltip must contain two italic gray lines.
        assertEquals(2, r("tooltip 1").split(" \\[italic #808080]").length - 1);
    }
}
