/*
 * Adds death-location, frozen and named-home state to the server player and saves it in the
 * player's NBT data. The accessor methods work on the unique fields directly. The write hook runs
 * after the player's own data is written and adds or removes this mod's keys. The read hook runs
 * after loading and rebuilds each field from those keys. Home names are lowercased on every put,
 * remove and load.
 */
package net.lanveza.spawncommands.mixin;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2487;
import net.minecraft.class_3222;
import net.lanveza.spawncommands.LocationData;
import net.lanveza.spawncommands.SpawnCommandsMod;
import net.lanveza.spawncommands.accessor.DeathLocationAccessor;
import net.lanveza.spawncommands.accessor.FreezeAccessor;
import net.lanveza.spawncommands.accessor.HomeAccessor;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3222.class)
public abstract class ServerPlayerEntityMixin implements DeathLocationAccessor, FreezeAccessor, HomeAccessor { 

    @Unique
    @Nullable
    private LocationData spawncommands_lastDeathLocation = null;

    @Unique
    private boolean spawncommands_isFrozen = false;

    @Unique
    private Map<String, LocationData> spawncommands_homes = new HashMap<>();

    // --- Ключи для NBT ---
    @Unique
    private static final String NBT_DEATH_LOCATION_KEY = "spawncommands:death_location";
    @Unique
    private static final String NBT_FROZEN_KEY = "spawncommands:frozen";
    @Unique
    private static final String NBT_HOMES_MAP_KEY = "spawncommands:homes";
    // --- Реализация Интерфейсов ---

    @Override
    @Nullable
    public LocationData spawncommands_getLastDeathLocation() {
        return this.spawncommands_lastDeathLocation;
    }

    @Override
    public void spawncommands_setLastDeathLocation(@Nullable LocationData location) {
        this.spawncommands_lastDeathLocation = location;
    }

    @Override
    public boolean spawncommands_isFrozen() {
        return this.spawncommands_isFrozen;
    }

    @Override
    public void spawncommands_setFrozen(boolean frozen) {
        this.spawncommands_isFrozen = frozen;
    }

    @Override
    public Map<String, LocationData> spawncommands_getHomesMap() {
        // Map.copyOf gives an unmodifiable snapshot and would throw on null keys or values, which
        // setNamedHome and the read hook never insert.
        return Map.copyOf(this.spawncommands_homes);
    }

    @Override
    public void spawncommands_setNamedHome(String name, LocationData location) {
        // Blank or null names and null locations are ignored, and a same-named home is replaced,
        // e.g. "Base" overwrites "base".
        if (name != null && !name.isBlank() && location != null) {
            this.spawncommands_homes.put(name.toLowerCase(), location);
        }
    }

    @Override
    public boolean spawncommands_removeNamedHome(String name) {
        if (name != null) {
            // Lowercasing matches the stored key, so removing "BASE" deletes "base"; the result is
            // true only if an entry existed.
            return this.spawncommands_homes.remove(name.toLowerCase()) != null;
        }
        return false;
    }

    // --- Логика NBT ---

    @Inject(
            method = "writeCustomDataToNbt",
            at = @At("RETURN")
    )
    private void spawncommands_writeNbt(class_2487 nbt, CallbackInfo ci) {
        // Записываем данные
        if (this.spawncommands_lastDeathLocation != null) {
            nbt.method_10566(NBT_DEATH_LOCATION_KEY, this.spawncommands_lastDeathLocation.toNbt());
        } else if (nbt.method_10545(NBT_DEATH_LOCATION_KEY)) {
            // Removing the key when the field is null stops a stale death location from being
            // saved back.
            nbt.method_10551(NBT_DEATH_LOCATION_KEY);
        }

        // The flag is written on every save, including when it is false.
        nbt.method_10556(NBT_FROZEN_KEY, this.spawncommands_isFrozen);

        class_2487 homesNbtMap = new class_2487();
        // Each home becomes a sub-compound keyed by its lowercased name.
        this.spawncommands_homes.forEach((name, locationData) -> {
            if (locationData != null) {
                homesNbtMap.method_10566(name, locationData.toNbt());
            }
        });

        // An empty home set removes the key instead of writing an empty compound.
        if (!homesNbtMap.method_33133()) {
            nbt.method_10566(NBT_HOMES_MAP_KEY, homesNbtMap);
        } else if (nbt.method_10545(NBT_HOMES_MAP_KEY)) {
            nbt.method_10551(NBT_HOMES_MAP_KEY);
        }
    }

    @Inject(
            method = "readCustomDataFromNbt",
            at = @At("RETURN")
    )
    private void spawncommands_readNbt(class_2487 nbt, CallbackInfo ci) {
        // Читаем данные
        if (nbt.method_10573(NBT_DEATH_LOCATION_KEY, 10)) { // 10 - тип NbtCompound
            // fromNbt returns null for an unreadable entry, which leaves the player with no death
            // location.
            this.spawncommands_lastDeathLocation = LocationData.fromNbt(nbt.method_10562(NBT_DEATH_LOCATION_KEY));
        } else {
            this.spawncommands_lastDeathLocation = null;
        }

        this.spawncommands_isFrozen = nbt.method_10577(NBT_FROZEN_KEY);

        // Clearing first means homes missing from the loaded data do not survive a reload.
        this.spawncommands_homes.clear();
        if (nbt.method_10573(NBT_HOMES_MAP_KEY, 10)) { // 10 - тип NbtCompound
            class_2487 homesNbtMap = nbt.method_10562(NBT_HOMES_MAP_KEY);
            for (String homeName : homesNbtMap.method_10541()) {
                class_2487 locationNbt = homesNbtMap.method_10562(homeName);
                LocationData locationData = LocationData.fromNbt(locationNbt);
                if (locationData != null) {
                    // Lowercasing again on load keeps mixed-case saved names matching later
                    // lookups and removals.
                    this.spawncommands_homes.put(homeName.toLowerCase(), locationData);
                } else {
                    // An unreadable home is skipped and logged with the player's name, and the
                    // remaining homes still load.
                    SpawnCommandsMod.LOGGER.warn("Failed to load home '{}' from NBT for player {}", homeName,
                            ((class_3222) (Object) this).method_5477().getString());
                }
            }
        }
    }
}
