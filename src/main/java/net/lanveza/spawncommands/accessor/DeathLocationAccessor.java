/*
 * Contract for storing a player's last death location, which may be null when none is recorded.
 */
package net.lanveza.spawncommands.accessor;

import net.lanveza.spawncommands.LocationData;

import org.jetbrains.annotations.Nullable;

public interface DeathLocationAccessor {
    @Nullable
    LocationData spawncommands_getLastDeathLocation();
    void spawncommands_setLastDeathLocation(@Nullable LocationData location);
}
