/*
 * Tests sethome, home, listhomes/homes and delhome as typed by steve. Names are lower-cased and
 * checked, at most five homes are kept, and each home is stored as a LocationData holding
 * dimension, position and rotation in the map read through HomeAccessor. Tests place steve with
 * move before sethome, then compare the homes map, steve's place via assertAt, the received texts
 * and the completions from server.complete.
 */
package net.lanveza.spawncommands;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

import net.lanveza.spawncommands.accessor.HomeAccessor;
import net.minecraft.class_2561;
import net.minecraft.class_2583;

class HomesTest extends ServerTest {
    @Test
    void sethomeStoresLowerCasedNameWithPlaceAndRotation() throws Exception {
        // A non-integer x and a nonzero yaw and pitch show that the exact position and rotation
        // are stored.
        move(steve, NETHER, 1.25, 40, -3, 30, 20);
        assertEquals(1, run(steve, "sethome Base"));
        assertEquals(List.of("Home 'base' set!"), received(steve));
        // The key is 'base' although 'Base' was typed.
        assertEquals(Map.of("base", new LocationData(NETHER, 1.25, 40, -3, 30, 20)),
                ((HomeAccessor) steve).spawncommands_getHomesMap());
    }

    @Test
    void sethomeRefusesBadNamesAndASixthHomeButOverwrites() throws Exception {
        assertEquals(0, run(steve, "sethome bad-name"));
        // Seventeen characters, one over the limit. Before that, bad-name fails on its hyphen,
        // which the word argument reads but the mod refuses.
        assertEquals(0, run(steve, "sethome abcdefghijklmnopq"));
        // Only the second refusal's text, at index 1, is checked.
        assertEquals(List.of("Invalid home name. Use letters, numbers, underscores only (max 16 chars)."), received(steve).subList(1, 2));
        // abcdefghijklmnop is exactly 16 characters, so it is accepted and counts as the first of
        // the five homes.
        for (String name : List.of("abcdefghijklmnop", "b", "c", "d", "e")) {
            run(steve, "sethome " + name);
        }
        assertEquals(0, run(steve, "sethome f"));
        // Index 5 is the refusal, because the five successful sethome calls each added one line at
        // 0 to 4 after the drain above.
        assertEquals("You have reached the maximum number of homes (5). Delete one first using /delhome", received(steve).get(5));
        move(steve, NETHER, 7, 40, 7, 0, 0);
        // Overwriting an existing name is allowed at the limit. b was first saved in the
        // overworld, so a NETHER dimension proves it was replaced.
        assertEquals(1, run(steve, "sethome b"));
        assertEquals(Set.of("abcdefghijklmnop", "b", "c", "d", "e"), ((HomeAccessor) steve).spawncommands_getHomesMap().keySet());
        assertEquals(NETHER, home(steve, "b").dimension());
    }

    @Test
    void homeTeleportsToItsDimensionAndRotationAndCompletesNames() throws Exception {
        move(steve, NETHER, 5.5, 40, 6.5, 45, -10);
        run(steve, "sethome base");
        run(steve, "sethome cave");
        run(steve, "hub");
        received(steve);
        // The lookup ignores case: BASE finds 'base'.
        assertEquals(1, run(steve, "home BASE"));
        assertAt(steve, NETHER, 5.5, 40, 6.5, 45, -10);
        assertEquals(List.of("Teleporting to home 'base'..."), received(steve));
        // Only names starting with the typed prefix b are offered, so cave is left out.
        assertEquals(List.of("base"), server.complete(steve, "home b"));
    }

    @Test
    void homeReportsUnknownNamesAndMissingDimensions() throws Exception {
        assertEquals(0, run(steve, "home nowhere"));
        ((HomeAccessor) steve).spawncommands_setNamedHome("end", new LocationData(END, 1, 2, 3, 0, 0));
        assertEquals(0, run(steve, "home end"));
        // A failed home leaves steve at the spawn where it joined.
        assertAt(steve, OVERWORLD, 0.5, 64, 0.5, 0, 0);
        assertEquals(List.of("Home 'nowhere' not found. Use /listhomes to see your homes.",
                "Error: Your home dimension ('minecraft:the_end') could not be loaded!"), received(steve));
    }

    @Test
    void homesListsEachHomeWithHoverAndClick() throws Exception {
        List<String> commands = List.of("home", "listhomes", "homes");
        for (String command : commands) {
            // home with no name also lists the homes. With none set, each of the three commands
            // returns 0.
            assertEquals(0, run(steve, command));
        }
        assertEquals(Collections.nCopies(3, "You have no homes set. Use /sethome <name>"), received(steve));
        move(steve, NETHER, 12.345, 40, -0.06, 0, 0);
        run(steve, "sethome base");
        run(steve, "sethome attic");
        for (String command : commands) {
            // With homes set, the result is the number of homes listed, here 2.
            assertEquals(2, run(steve, command));
        }
        List<String> lines = received(steve);
        // Two sethome lines plus three listings of a header and two entries make 11 lines, so the
        // last header sits at index 8.
        assertEquals(List.of(11, "Your Homes (2/5):"), List.of(lines.size(), lines.get(8)));
        // Compared as a set so that the order of entries does not matter.
        assertEquals(Set.of("- base (the_nether)", "- attic (the_nether)"), Set.copyOf(lines.subList(9, 11)));
        run(steve, "homes");
        // Reads the raw text objects, because received() would flatten them to strings and lose
        // the style.
        class_2583 style = steve.field_13987.received.stream().map(class_2561.class::cast)
                .filter(text -> text.getString().contains("base")).findFirst().orElseThrow().getStyle();
        // Coordinates show one decimal: 12.345 gives 12.3, -0.06 gives -0.1 and 40 gives 40.0.
        assertEquals("X: 12.3, Y: 40.0, Z: -0.1", style.hoverEvent().value().getString());
        assertEquals("/home base", style.clickEvent().value());
    }

    @Test
    void delhomeDeletesAndCompletesOnlyForPlayers() throws Exception {
        run(steve, "sethome base");
        assertEquals(List.of("base"), server.complete(steve, "delhome "));
        // A null source gets an empty list, while a player gets its own home names.
        assertEquals(List.of(), server.complete(null, "delhome "));
        assertEquals(1, run(steve, "delhome Base"));
        // Deleting the same name again returns 0 because it is gone. delhome Base also shows that
        // case is ignored.
        assertEquals(0, run(steve, "delhome base"));
        assertEquals(Map.of(), ((HomeAccessor) steve).spawncommands_getHomesMap());
        assertEquals(List.of("Home 'base' set!", "Home 'base' deleted.", "Home 'base' not found."), received(steve));
    }
}
