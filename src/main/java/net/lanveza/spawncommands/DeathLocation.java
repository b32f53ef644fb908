/*
 * Holds a dimension key, a position and two facing angles, and converts them to and from a
 * compound under fixed string keys. toNbt writes the dimension identifier as text plus the five
 * numbers, and fromNbt reads them back, returning null instead of throwing when reading fails.
 */
package net.lanveza.spawncommands;

import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

import org.jetbrains.annotations.Nullable;

public record DeathLocation(
        class_5321<class_1937> dimension,
        double x,
        double y,
        double z,
        float yaw,
        float pitch
) {

    /**
     * These keys are shared by toNbt and fromNbt, so renaming one stops fromNbt from finding
     * values written under the old name.
     */
    private static final String NBT_KEY_DIMENSION = "dimension";
    private static final String NBT_KEY_X = "x";
    private static final String NBT_KEY_Y = "y";
    private static final String NBT_KEY_Z = "z";
    private static final String NBT_KEY_YAW = "yaw";
    private static final String NBT_KEY_PITCH = "pitch";

    public class_2487 toNbt() {
        class_2487 compound = new class_2487();
        // The dimension is stored as its identifier's string form so that fromNbt can parse it
        // back into a key.
        compound.method_10582(NBT_KEY_DIMENSION, dimension.method_29177().toString());
        compound.method_10549(NBT_KEY_X, x);
        compound.method_10549(NBT_KEY_Y, y);
        compound.method_10549(NBT_KEY_Z, z);
        compound.method_10548(NBT_KEY_YAW, yaw);
        compound.method_10548(NBT_KEY_PITCH, pitch);
        return compound;
    }

    @Nullable
    public static DeathLocation fromNbt(class_2487 compound) {
        try {
            String dimensionString = compound.method_10558(NBT_KEY_DIMENSION);
            class_2960 dimensionIdentifier = class_2960.method_12829(dimensionString);
            // A null parse result is handled here, apart from the catch below, and logs the raw
            // string.
            if (dimensionIdentifier == null) {
                SpawnCommandsMod.LOGGER.error("Failed to parse dimension identifier from NBT: {}", dimensionString);
                return null;
            }
            class_5321<class_1937> worldKey = class_5321.method_29179(class_7924.field_41223, dimensionIdentifier);
            double x = compound.method_10574(NBT_KEY_X);
            double y = compound.method_10574(NBT_KEY_Y);
            double z = compound.method_10574(NBT_KEY_Z);
            float yaw = compound.method_10583(NBT_KEY_YAW);
            float pitch = compound.method_10583(NBT_KEY_PITCH);
            return new DeathLocation(worldKey, x, y, z, yaw, pitch);
        } catch (Exception exception) {
            SpawnCommandsMod.LOGGER.error("Failed to read DeathLocation from nbt: {}", compound, exception);
            return null;
        }
    }
}
