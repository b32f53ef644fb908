/*
 * Client entry point whose initializer performs no setup.
 */
package net.lanveza.spawncommands;

import net.fabricmc.api.ClientModInitializer;

public class SpawnCommandsClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
    }
}
