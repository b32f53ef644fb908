/*
 * Tests the admin commands broadcast, freeze, cuff, unfreeze and uncuff. Lines are typed as the
 * level-0 player steve, the level-2 admin or a third player Alex. Each test checks the return
 * values, the frozen flag read through FreezeAccessor, the players' effect lists and the texts
 * each player received. FREEZE_EFFECTS is the exact effect list a held player must carry. The tick
 * test checks that a server tick puts that list back on a frozen player and removes only that same
 * pair from everyone else.
 */
package net.lanveza.spawncommands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.lanveza.spawncommands.accessor.FreezeAccessor;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_3222;

class AdminTest extends ServerTest {
    /**
     * The pair that every freeze or cuff must apply. It is compared in order against
     * getStatusEffects with equals, so any argument changed here must also change in the mod's own
     * effects.
     */
    static final List<class_1293> FREEZE_EFFECTS = List.of(new class_1293(class_1294.field_5909, -1, 127, false, false, false),
            new class_1293(class_1294.field_5913, -1, -128, false, false, false));

    /**
     * A third level-0 player, so broadcast is shown to reach someone other than the sender. It
     * joins after steve and admin because ServerTest's field initialisers run first.
     */
    final class_3222 alex = server.join("Alex", 0);

    static boolean frozen(class_3222 player) {
        // The cast works only when the mixin has added FreezeAccessor to the player class, which
        // LoadTest checks.
        return ((FreezeAccessor) player).spawncommands_isFrozen();
    }

    @Test
    void broadcastReachesEveryPlayerOnlyFromLevelTwo() throws Exception {
        // A level-0 player gets a CommandSyntaxException for each admin command, not a 0 result.
        for (String command : List.of("broadcast hi", "freeze Alex", "cuff Alex", "unfreeze Alex", "uncuff Alex")) {
            assertThrows(CommandSyntaxException.class, () -> run(steve, command));
        }
        assertEquals(1, run(admin, "broadcast hello all"));
        for (class_3222 player : List.of(steve, admin, alex)) {
            // Every player, the sender included, gets exactly one line with the [BROADCAST]
            // prefix.
            assertEquals(List.of("[BROADCAST] hello all"), received(player));
        }
    }

    @Test
    void freezeAndCuffHoldTheTargetWithEffectsMessageAndTitle() throws Exception {
        assertEquals(1, run(admin, "freeze Steve"));
        assertEquals(1, run(admin, "cuff Alex"));
        for (class_3222 target : List.of(steve, alex)) {
            assertTrue(frozen(target));
            assertEquals(FREEZE_EFFECTS, List.copyOf(target.getStatusEffects()));
            // Only entries 1 and 2 are checked: the printed title timings packet, then the title.
            // Cuff shows the same title as freeze.
            assertEquals(List.of("title timings 10/70/20", "title: You have been frozen"), received(target).subList(1, 3));
        }
        // The admin feedback differs by command, although both commands set the same frozen state.
        assertEquals(List.of("Froze player Steve", "Cuffed (Jailed) player Alex"), received(admin));
    }

    @Test
    void unfreezeAndUncuffReleaseTheTarget() throws Exception {
        run(admin, "freeze Steve");
        run(admin, "cuff Alex");
        // Drains the freeze messages, so the asserts below see only the release messages.
        received(steve);
        received(alex);
        assertEquals(1, run(admin, "unfreeze Steve"));
        assertEquals(1, run(admin, "uncuff Alex"));
        for (class_3222 target : List.of(steve, alex)) {
            assertFalse(frozen(target));
            assertEquals(List.of(), List.copyOf(target.getStatusEffects()));
        }
        assertEquals(List.of("You have been unfrozen!"), received(steve));
        assertEquals(List.of("You have been uncuffed!"), received(alex));
    }

    @Test
    void freezeCommandsRefuseTheWrongStateOrAnUnknownPlayer() throws Exception {
        // Releasing a player who is not held returns 0 with a message, while an unknown name
        // throws.
        assertEquals(0, run(admin, "unfreeze Steve"));
        assertEquals(0, run(admin, "uncuff Steve"));
        run(admin, "freeze Steve");
        assertEquals(0, run(admin, "freeze Steve"));
        // Cuff is refused on a frozen player because both commands share one flag, and its message
        // still suggests /unfreeze.
        assertEquals(0, run(admin, "cuff Steve"));
        assertThrows(CommandSyntaxException.class, () -> run(admin, "freeze Nobody"));
        assertEquals(List.of("Steve is not frozen.", "Steve is not cuffed/frozen.", "Froze player Steve",
                "Steve is already frozen. Did you mean /unfreeze?", "Steve is already cuffed. Did you mean /unfreeze?"),
                received(admin));
    }

    @Test
    void tickHoldsFrozenPlayersAndRemovesOnlyTheModsEffectsFromOthers() throws Exception {
        run(admin, "freeze Steve");
        // Clearing steve's effects and setting field_6017 to 12 gives the tick something to
        // restore; afterwards field_6017 must read 0.
        steve.clearStatusEffects();
        steve.field_6017 = 12f;
        // The admin carries the exact freeze pair without being frozen, so the tick must strip it.
        FREEZE_EFFECTS.forEach(admin::method_6092);
        // These effects differ from FREEZE_EFFECTS in duration or amplifier and must survive, so
        // the tick tells the mod's effects apart by more than their type.
        class_1293 weakSlowness = new class_1293(class_1294.field_5909, 600, 1, false, true, true);
        class_1293 jumpBoost = new class_1293(class_1294.field_5913, -1, 2, false, true, true);
        alex.method_6092(weakSlowness);
        alex.method_6092(jumpBoost);
        server.tick();
        assertEquals(FREEZE_EFFECTS, List.copyOf(steve.getStatusEffects()));
        assertEquals(0f, steve.field_6017);
        assertEquals(List.of(), List.copyOf(admin.getStatusEffects()));
        assertEquals(List.of(weakSlowness, jumpBoost), List.copyOf(alex.getStatusEffects()));
    }
}
