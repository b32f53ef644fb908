/*
 * Tests the teleport commands hub, lobby, back and rtp, and checks that a respawn keeps homes and
 * the frozen flag. Players are placed with move and sent through server.respawn, which records a
 * death location unless told the player left the End. Results are checked with assertAt and the
 * received texts. rtp is also run on a second server whose ground gives no safe spot.
 */
package net.lanveza.spawncommands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.lanveza.spawncommands.accessor.DeathLocationAccessor;
import net.minecraft.class_2246;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

class TeleportTest extends ServerTest {
    @Test
    void hubAndLobbyTeleportToTheSpawnOfTheCurrentWorld() throws Exception {
        move(steve, NETHER, 10, 40, 10, 30, 20);
        assertEquals(1, run(steve, "hub"));
        // hub goes to the spawn of the world the player is in: NETHER's spawn is 0.5, 32, 0.5 with
        // yaw 90.
        assertAt(steve, NETHER, 0.5, 32, 0.5, 90, 0);
        move(steve, OVERWORLD, 99, 70, 99, 30, 20);
        assertEquals(1, run(steve, "lobby"));
        assertAt(steve, OVERWORLD, 0.5, 64, 0.5, 0, 0);
        // lobby gives the same spawn teleport and the same message.
        assertEquals(List.of("Teleported to spawn", "Teleported to spawn"), received(steve));
    }

    @Test
    void backReturnsOnceToWhereThePlayerDiedWhileItsDimensionExists() throws Exception {
        move(steve, NETHER, 10, 40, 10, 30, 20);
        class_3222 respawned = server.respawn(steve);
        // Dying in NETHER respawns the player at the overworld spawn.
        assertAt(respawned, OVERWORLD, 0.5, 64, 0.5, 0, 0);
        move(respawned, OVERWORLD, 99, 70, 99, 0, 0);
        // This respawn must not overwrite the saved death, so back still goes to NETHER.
        respawned = server.respawn(respawned, true); // leaving the End is no death
        assertEquals(1, run(respawned, "back"));
        assertAt(respawned, NETHER, 10, 40, 10, 30, 20);
        // back works only once, because the saved location is cleared after use.
        assertEquals(0, run(respawned, "back"));
        LocationData end = new LocationData(END, 1, 2, 3, 0, 0);
        ((DeathLocationAccessor) respawned).spawncommands_setLastDeathLocation(end);
        assertEquals(0, run(respawned, "back"));
        // The failed attempt leaves the saved location in place.
        assertEquals(end, ((DeathLocationAccessor) respawned).spawncommands_getLastDeathLocation());
        assertEquals(List.of("Teleported to your last death.", "No death location saved.",
                "Error: The dimension you died in could not be found or loaded."), received(respawned));
    }

    @Test
    void respawnKeepsHomesAndFrozenFlag() throws Exception {
        run(steve, "sethome base");
        run(admin, "freeze Steve");
        class_3222 respawned = server.respawn(steve);
        move(respawned, NETHER, 1, 40, 1, 0, 0);
        assertEquals(1, run(respawned, "home base"));
        // The home was set at the overworld spawn before the death, so after the respawn it brings
        // the player back there from NETHER.
        assertAt(respawned, OVERWORLD, 0.5, 64, 0.5, 0, 0);
        server.tick();
        // Two effects after a tick show that the frozen flag survived the respawn.
        assertEquals(2, respawned.getStatusEffects().size());
    }

    @Test
    void rtpLandsOnSolidGroundWithinRangeAfterATitle() throws Exception {
        assertEquals(1, run(steve, "rtp"));
        double x = steve.method_23317() - 0.5;
        double z = steve.method_23321() - 0.5;
        // The landing height must be 64.1; the tolerance only covers floating point error.
        assertEquals(64.1, steve.method_23318(), 1e-9);
        // Both x and z are a whole number plus 0.5, the centre of a block.
        assertTrue(x == Math.floor(x) && z == Math.floor(z), "block centre");
        // The spot is at least 500 blocks from the origin and within 5000 on each axis.
        assertTrue(Math.hypot(x, z) >= 500 && Math.abs(x) <= 5000 && Math.abs(z) <= 5000, x + " " + z);
        assertEquals(List.of("title timings 10/70/20", "title: Teleporting..."), received(steve));
    }

    @Test
    void rtpRefusesOtherWorldsAndUnsafeGround() throws Exception {
        move(steve, NETHER, 0, 32, 0, 0, 0);
        assertEquals(0, run(steve, "rtp"));
        assertEquals(List.of("You can only use /rtp in the overworld."), received(steve));
        // A second server built with another block, on which rtp finds no safe spot.
        MinecraftServer ocean = new MinecraftServer(class_2246.field_10382);
        class_3222 swimmer = ocean.join("Swimmer", 0);
        assertEquals(0, ocean.execute(swimmer, "rtp"));
        // A failed rtp leaves the player at the spawn.
        assertAt(swimmer, OVERWORLD, 0.5, 64, 0.5, 0, 0);
        // Index 2, because the title timings and the title are sent before the search gives up.
        assertEquals("Could not find a safe place to RTP to. Try again?", received(swimmer).get(2));
    }
}
