/*
 * Contract for reading and setting a player's AFK and vanished flags.
 */
package net.lanveza.spawncommands.accessor;

public interface StatusAccessor {
    boolean spawncommands_isAfk();
    void spawncommands_setAfk(boolean afk);
    boolean spawncommands_isVanished();
    void spawncommands_setVanished(boolean vanished);
}
