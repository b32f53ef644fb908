// Stand-in for Minecraft's dedicated server: loads the mods once, then holds a flat overworld and
// nether, the online players and the command dispatcher, and carries out the host's actions.
package net.minecraft.server;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.loader.ModLoader;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3324;
import net.minecraft.class_5321;

public class MinecraftServer {
    static {
        ModLoader.entrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
    }

    public final class_3244 console = new class_3244();
    private final Map<class_5321<class_1937>, class_3218> worlds = new HashMap<>();
    private final class_3324 playerManager = new class_3324();
    private final CommandDispatcher<class_2168> dispatcher = new class_2170().getDispatcher();
    private final class_3218 overworld;

    /** An overworld whose surface, at Y 63, is this block, and a lava nether. */
    public MinecraftServer(class_2248 overworldSurface) {
        overworld = new class_3218(class_1937.field_25179, overworldSurface, -64, 63, 0f);
        worlds.put(class_1937.field_25179, overworld);
        worlds.put(class_1937.field_25180, new class_3218(class_1937.field_25180, class_2246.field_10164, 0, 31, 90f));
    }

    public class_3324 method_3760() { return playerManager; }
    public class_3218 method_3847(class_5321<class_1937> key) { return worlds.get(key); }

    public class_3222 player(String name) {
        return playerManager.method_14571().stream()
                .filter(player -> player.method_5477().getString().equals(name)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("No player " + name));
    }

    /** The player joins at the overworld spawn; permission level 2 makes it an operator. */

    public class_3222 join(String name, int permissionLevel) {
        return connect(atSpawn(name, permissionLevel), new class_3244());
    }

    /** Runs a line (without its slash) as this player, or as the console when the player is null. */
    public int execute(class_3222 player, String line) throws CommandSyntaxException {
        return dispatcher.execute(line, new class_2168(this, player));
    }

    public List<String> complete(class_3222 player, String line) {
        return dispatcher.complete(line, new class_2168(this, player));
    }

    /** The player dies where it stands and respawns at the spawn as a new entity on the same connection. */
    public class_3222 respawn(class_3222 dead) {
        return respawn(dead, false);
    }

    /** Alive, the player instead leaves the End through its exit portal, from where it stands. */
    public class_3222 respawn(class_3222 old, boolean alive) {
        class_3222 player = atSpawn(old.method_5477().getString(), old.permissionLevel);
        ServerPlayerEvents.COPY_FROM.invoker().copyFromPlayer(old, player, alive);
        playerManager.method_14571().remove(old);
        return connect(player, old.field_13987);
    }

    /** The player leaves, its data saved, and rejoins where it was as a new entity that reads it back. */
    public class_2487 relog(class_3222 player) {
        class_2487 saved = new class_2487();
        player.writeCustomDataToNbt(saved);
        playerManager.method_14571().remove(player);
        class_3222 rejoined = new class_3222(this, player.method_5477().getString(), player.permissionLevel,
                player.method_51469(), player.method_23317(), player.method_23318(), player.method_23321(),
                player.method_36454(), player.method_36455());
        rejoined.readCustomDataFromNbt(saved);
        connect(rejoined, new class_3244());
        return saved;
    }

    public void tick() { ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this); }

    private class_3222 atSpawn(String name, int permissionLevel) {
        class_2338 spawn = overworld.method_43126();
        return new class_3222(this, name, permissionLevel, overworld, spawn.x() + 0.5, spawn.y(), spawn.z() + 0.5,
                overworld.method_43127(), 0f);
    }

    private class_3222 connect(class_3222 player, class_3244 connection) {
        player.field_13987 = connection;
        playerManager.method_14571().add(player);
        return player;
    }
}
