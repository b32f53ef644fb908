/*
 * Tests how homes, the frozen flag and the last death location are written to a player's NBT under
 * the three spawncommands keys and read back. It covers respawn followed by relog through the
 * server, a bad home entry being skipped, keys removed once their data is cleared, and round trips
 * of LocationData and DeathLocation through toNbt and fromNbt.
 */
package net.lanveza.spawncommands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import org.junit.jupiter.api.Test;

import net.lanveza.spawncommands.accessor.DeathLocationAccessor;
import net.lanveza.spawncommands.accessor.FreezeAccessor;
import net.lanveza.spawncommands.accessor.HomeAccessor;
import net.minecraft.class_2487;
import net.minecraft.class_3222;

class PersistenceTest extends ServerTest {
    static final String HOMES = "spawncommands:homes";
    static final String FROZEN = "spawncommands:frozen";
    static final String DEATH = "spawncommands:death_location";

    @Test
    void relogReadsBackHomesFrozenFlagAndDeathLocation() throws Exception {
        move(steve, NETHER, 3, 40, 4, 10, 5);
        run(steve, "sethome base");
        run(admin, "freeze Steve");
        // The respawn records steve's NETHER spot as the death location. That is also where the
        // home was set, so one place value checks both.
        class_3222 respawned = server.respawn(steve);
        // relog returns the saved compound and replaces the player object, so the rejoined player
        // is fetched by name below.
        class_2487 saved = server.relog(respawned);
        assertTrue(saved.method_10545(HOMES) && saved.method_10577(FROZEN) && saved.method_10545(DEATH));
        class_3222 rejoined = server.player("Steve");
        LocationData place = new LocationData(NETHER, 3, 40, 4, 10, 5);
        assertEquals(Map.of("base", place), ((HomeAccessor) rejoined).spawncommands_getHomesMap());
        assertTrue(((FreezeAccessor) rejoined).spawncommands_isFrozen());
        assertEquals(place, ((DeathLocationAccessor) rejoined).spawncommands_getLastDeathLocation());
    }

    @Test
    void anUnreadableHomeIsSkippedAndTheOthersLoad() throws Exception {
        run(steve, "sethome good");
        run(steve, "sethome bad");
        class_2487 saved = new class_2487();
        steve.writeCustomDataToNbt(saved);
        // Rewrites one home's dimension to a string that is not a valid identifier before loading
        // it into another player.
        saved.method_10562(HOMES).method_10562("bad").method_10582("dimension", "Not A Dimension");
        // A freshly joined player, so its map holds nothing from steve.
        class_3222 other = server.join("Other", 0);
        other.readCustomDataFromNbt(saved);
        // The bad entry is dropped without an exception, and the other home still loads.
        assertEquals(Map.of("good", home(steve, "good")), ((HomeAccessor) other).spawncommands_getHomesMap());
    }

    @Test
    void clearedDataLeavesNoStaleKey() throws Exception {
        run(steve, "sethome base");
        class_3222 respawned = server.respawn(steve);
        class_2487 saved = new class_2487();
        // The first write fills saved with HOMES and DEATH. The second write into the same
        // compound must then remove them, not just leave them in place.
        respawned.writeCustomDataToNbt(saved);
        run(respawned, "delhome base");
        // back consumes the death location, as TeleportTest shows, so no DEATH key should remain.
        run(respawned, "back");
        respawned.writeCustomDataToNbt(saved);
        assertFalse(saved.method_10545(HOMES) || saved.method_10545(DEATH));
        // FROZEN is still written although steve was never frozen.
        assertTrue(saved.method_10545(FROZEN));
    }

    @Test
    void locationsRoundTripAndRejectInvalidDimensions() {
        LocationData location = new LocationData(NETHER, 1.5, 2, -3.25, 90, -45);
        assertEquals(location, LocationData.fromNbt(location.toNbt()));
        DeathLocation death = new DeathLocation(OVERWORLD, 1.5, 2, -3.25, 90, -45);
        assertEquals(death, DeathLocation.fromNbt(death.toNbt()));
        class_2487 invalid = location.toNbt();
        invalid.method_10582("dimension", "Bad:Dimension");
        // An identifier with uppercase letters makes both fromNbt methods return null rather than
        // throw.
        assertNull(LocationData.fromNbt(invalid));
        assertNull(DeathLocation.fromNbt(invalid));
    }
}
