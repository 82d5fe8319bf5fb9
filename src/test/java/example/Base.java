/*
 * Sets up each game test: before every test a GameHost is built in a fresh temporary directory,
 * with the flag true only for LambDynLightsTest. After every test the host runs "close" and every
 * key mapping is released, so held keys and open screens do not leak into the next test.
 */
package example;

import static org.junit.jupiter.api.Assertions.assertFalse;

import com.brinonia.brinonia_broom.entity.BroomEntity;
import java.nio.file.Path;
import net.minecraft.client.KeyMapping;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

abstract class Base {
    @TempDir Path dir;
    GameHost h;

    @BeforeEach
    void up() throws Exception {
        h = new GameHost(dir, this instanceof LambDynLightsTest);
    }

    @AfterEach
    void down() {
        h.run("close");
        for (KeyMapping k : h.mc.options.keyMappings) k.setDown(false);
    }

    String r(String... cmds) {
        String s = "";
        // All command outputs are joined, so one check catches an "error:" from any of them, and
        // the joined text is returned for callers to search.
        for (String c : cmds) s += h.run(c);
        assertFalse(s.contains("error:"), s);
        return s;
    }

    BroomEntity b() {
        return (BroomEntity) h.server.overworld().getAllEntities().stream().filter(BroomEntity.class::isInstance).findFirst().orElse(null);
    }

    BroomEntity place() {
        r("give brinonia_broom:broom", "useon 2 63 2");
        return b();
    }
}
