/*
 * Immutable position-and-facing value made of a dimension key, coordinates, yaw and pitch. toNbt
 * writes each field under a fixed key and fromNbt reads the same keys back, so the two must stay
 * in step. fromNbt returns null instead of throwing when the stored data cannot be rebuilt into a
 * location.
 */
package net.lanveza.spawncommands;

import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

import org.jetbrains.annotations.Nullable;

public record LocationData(class_5321<class_1937> dimension, double x, double y, double z, float yaw, float pitch) {
    /**
     * These keys form the saved format, so renaming one makes previously saved locations
     * unreadable.
     */
    private static final String NBT_KEY_DIMENSION = "dimension";
    private static final String NBT_KEY_X = "x";
    private static final String NBT_KEY_Y = "y";
    private static final String NBT_KEY_Z = "z";
    private static final String NBT_KEY_YAW = "yaw";
    private static final String NBT_KEY_PITCH = "pitch";


    public class_2487 toNbt() {
        class_2487 nbt = new class_2487();
        // The dimension is saved as its identifier string, which fromNbt parses back into a
        // dimension key.
        nbt.method_10582(NBT_KEY_DIMENSION, dimension.method_29177().toString());
        nbt.method_10549(NBT_KEY_X, x);
        nbt.method_10549(NBT_KEY_Y, y);
        nbt.method_10549(NBT_KEY_Z, z);
        nbt.method_10548(NBT_KEY_YAW, yaw);
        nbt.method_10548(NBT_KEY_PITCH, pitch);
        return nbt;
    }

    @Nullable
    public static LocationData fromNbt(class_2487 nbt) {
        try {
            String idString = nbt.method_10558(NBT_KEY_DIMENSION);
            class_2960 dimensionId = class_2960.method_12829(idString);
            // An unparseable identifier returns null here and never reaches the catch.
            if (dimensionId == null) {
                return null;
            }
            class_5321<class_1937> dimension = class_5321.method_29179(class_7924.field_41223, dimensionId);
            double x = nbt.method_10574(NBT_KEY_X);
            double y = nbt.method_10574(NBT_KEY_Y);
            double z = nbt.method_10574(NBT_KEY_Z);
            float yaw = nbt.method_10583(NBT_KEY_YAW);
            float pitch = nbt.method_10583(NBT_KEY_PITCH);
            return new LocationData(dimension, x, y, z, yaw, pitch);
        } catch (Exception e) {
            return null; // Не удалось прочитать, возвращаем null
        }
    }
}
