/*
 * Contract for reading and toggling a per-player frozen flag.
 */
package net.lanveza.spawncommands.accessor;

public interface FreezeAccessor {
    boolean spawncommands_isFrozen();
    void spawncommands_setFrozen(boolean frozen);
}
