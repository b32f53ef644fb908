/*
 * Contract for a player's named homes: a map view, add or replace by name, and removal that
 * reports success.
 */
package net.lanveza.spawncommands.accessor;

import java.util.Map;

import net.lanveza.spawncommands.LocationData;

public interface HomeAccessor {
    Map<String, LocationData> spawncommands_getHomesMap(); // Возвращает копию
    void spawncommands_setNamedHome(String name, LocationData location);
    boolean spawncommands_removeNamedHome(String name);
}
