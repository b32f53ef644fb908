// Stand-in for Minecraft's ServerCommandSource (intermediary class_2168): who runs a command, a
// player or the console (level 4), and where its feedback goes.
package net.minecraft;

import java.util.function.Supplier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.server.MinecraftServer;

public class class_2168 {
    private final MinecraftServer server;
    private final class_3222 player;

    /** The player is null for the console. */
    public class_2168(MinecraftServer server, class_3222 player) {
        this.server = server;
        this.player = player;
    }

    public class_3222 method_9207() throws CommandSyntaxException {
        if (player == null) {
            throw new CommandSyntaxException("A player is required to run this command here");
        }
        return player;
    }

    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) { send(feedback.get()); }

    public void method_9213(class_2561 message) {
        send(class_2561.method_43470("").method_10852(message).method_27692(class_124.field_1061));
    }

    public boolean method_9259(int level) { return (player == null ? 4 : player.permissionLevel) >= level; }
    public MinecraftServer method_9211() { return server; }

    private void send(class_2561 message) {
        if (player != null) {
            player.method_43496(message);
        } else {
            server.console.received.add(message);
        }
    }
}
