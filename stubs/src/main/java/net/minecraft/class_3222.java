// Stand-in for Minecraft's ServerPlayerEntity (intermediary class_3222): a player with a world,
// position, rotation, status effects, permission level and a connection.
package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.server.MinecraftServer;

public class class_3222 {
    private final MinecraftServer server;
    private final String name;
    /**
     * Fixed for each player when it is created, while Minecraft reads the level from the server's
     * operator list.
     */
    public final int permissionLevel;
    private final Map<class_1291, class_1293> effects = new LinkedHashMap<>();
    private class_3218 world;
    private double x;
    private double y;
    private double z;
    private float yaw;
    private float pitch;
    public float field_6017;
    public class_3244 field_13987;

    public class_3222(MinecraftServer server, String name, int permissionLevel, class_3218 world, double x, double y,
            double z, float yaw, float pitch) {
        this.server = server;
        this.name = name;
        this.permissionLevel = permissionLevel;
        method_14251(world, x, y, z, yaw, pitch);
    }

    public class_2561 method_5477() { return class_2561.method_43470(name); }
    public class_1937 method_37908() { return world; }
    public class_3218 method_51469() { return world; }
    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public float method_36454() { return yaw; }
    public float method_36455() { return pitch; }

    public void method_14251(class_3218 world, double x, double y, double z, float yaw, float pitch) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public MinecraftServer method_5682() { return server; }

    public void method_43496(class_2561 message) {
        if (field_13987 != null) {
            field_13987.received.add(message);
        }
    }

    public class_1293 method_6112(class_1291 effect) { return effects.get(effect); }

    public boolean method_6092(class_1293 effect) {
        // Always replaces any existing effect and returns true, while Minecraft's version keeps a
        // stronger or longer existing effect and can refuse the effect.
        effects.put(effect.effect(), effect);
        return true;
    }

    public boolean method_6016(class_1291 effect) { return effects.remove(effect) != null; }
    public Collection<class_1293> getStatusEffects() { return effects.values(); }

    /** What the host's /effect clear does. */
    public void clearStatusEffects() { effects.clear(); }

    /** The host saves the player's own data here; the stand-in has none of its own to save. */
    public void writeCustomDataToNbt(class_2487 nbt) {
    }

    public void readCustomDataFromNbt(class_2487 nbt) {
    }
}
