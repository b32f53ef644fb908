/*
 * Shared base of the tests. Each test instance builds a fresh MinecraftServer and joins steve at
 * level 0 and admin at level 2. The helpers run a typed line, drain what a player received, look
 * up a home, move a player, and compare a player's dimension, position and rotation against
 * expected values.
 */
package net.lanveza.spawncommands;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.lanveza.spawncommands.accessor.HomeAccessor;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

/** The mod as the stand-in server runs it: loaded from fabric.mod.json, mixin applied, commands typed. */
abstract class ServerTest {
    /**
     * OVERWORLD is where new players join, at 0.5, 64, 0.5.
     */
    static final class_5321<class_1937> OVERWORLD = class_1937.field_25179;
    static final class_5321<class_1937> NETHER = class_1937.field_25180;
    static final class_5321<class_1937> END = class_5321.method_29179(class_7924.field_41223,
            class_2960.method_12829("the_end")); // a dimension the server lacks

    /**
     * JUnit creates a new instance for each test, so no server state carries over between tests.
     * TeleportTest passes another constructor argument to make rtp fail.
     */
    final MinecraftServer server = new MinecraftServer(class_2246.field_10219);
    final class_3222 steve = server.join("Steve", 0);
    /**
     * Level 2 is enough for every admin command, as AdminTest shows.
     */
    final class_3222 admin = server.join("Admin", 2);

    int run(class_3222 player, String line) throws CommandSyntaxException {
        // Returns the command's int result; a line that does not parse throws instead.
        return server.execute(player, line);
    }

    /** What the player received since the last call: chat texts as plain strings, packets as printed. */
    static List<String> received(class_3222 player) {
        List<String> lines = player.field_13987.received.stream()
                .map(item -> item instanceof class_2561 text ? text.getString() : item.toString()).toList();
        // Tests also call this only to discard setup messages before checking.
        player.field_13987.received.clear();
        return lines;
    }

    static LocationData home(class_3222 player, String name) {
        // Null when the player has no home of that name.
        return ((HomeAccessor) player).spawncommands_getHomesMap().get(name);
    }

    void move(class_3222 player, class_5321<class_1937> world, double x, double y, double z, float yaw, float pitch) {
        player.method_14251(server.method_3847(world), x, y, z, yaw, pitch);
    }

    static void assertAt(class_3222 player, class_5321<class_1937> world, double x, double y, double z, float yaw, float pitch) {
        // Both sides go through LocationData's equals, so dimension, coordinates and rotation are
        // compared together and must match exactly.
        assertEquals(new LocationData(world, x, y, z, yaw, pitch), new LocationData(player.method_37908().method_27983(),
                player.method_23317(), player.method_23318(), player.method_23321(), player.method_36454(), player.method_36455()));
    }
}
