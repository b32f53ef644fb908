/*
 * Checks that the mod is wired in as loaded. The player class implements all three accessors added
 * by the mixin, sethome is registered and completes from seth, and the client and datagen
 * entrypoints resolve to SpawnCommandsClient and SpawnCommandsModDataGenerator.
 */
package net.lanveza.spawncommands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.loader.ModLoader;
import net.lanveza.spawncommands.accessor.DeathLocationAccessor;
import net.lanveza.spawncommands.accessor.FreezeAccessor;
import net.lanveza.spawncommands.accessor.HomeAccessor;

class LoadTest extends ServerTest {
    @Test
    void loaderAppliesTheMixinAndDeclaresTheEntrypoints() {
        assertTrue(steve instanceof HomeAccessor && steve instanceof FreezeAccessor && steve instanceof DeathLocationAccessor);
        // Completing a prefix proves registration without running any command.
        assertEquals(List.of("sethome"), server.complete(steve, "seth"));
        assertTrue(ModLoader.entrypoints("client", ClientModInitializer.class).get(0) instanceof SpawnCommandsClient);
        assertTrue(ModLoader.entrypoints("fabric-datagen", DataGeneratorEntrypoint.class).get(0)
                instanceof SpawnCommandsModDataGenerator);
    }
}
