// Stand-in for Minecraft's dedicated server start: loads the mod through the stand-in loader, then
// reads one host action a line from standard input (the README lists them) and prints what happens.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.class_2246;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

public final class Main {
    private Main() {
    }

    /**
     * Unlike the game's server start, this loop runs host actions, not console commands, and
     * prints each connection's output after every action.
     */
    public static void main(String[] args) throws IOException {
        MinecraftServer server = new MinecraftServer(class_2246.field_10219);
        System.out.println("Server started; type host actions, one a line");
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            if (line.isBlank()) {
                continue;
            }
            System.out.println("> " + line);
            try {
                act(server, line.stripLeading());
            } catch (CommandSyntaxException | RuntimeException e) {
                System.out.println("error: " + e.getMessage());
            }
            show("console", server.console);
            server.method_3760().method_14571()
                    .forEach(player -> show(player.method_5477().getString(), player.field_13987));
        }
    }

    private static void act(MinecraftServer server, String line) throws CommandSyntaxException {
        String[] words = line.split(" +");
        // A command is whatever follows the first " /": in "p1 /home set", words[0] is p1 and the
        // command is "home set"; a first word of console runs it with no player.
        int slash = line.indexOf(" /");
        String command = slash < 0 ? null : line.substring(slash + 2);
        switch (words[0]) {
            case "join" -> server.join(words[1], words.length > 2 && words[2].equals("op") ? 2 : 0);
            case "tick" -> {
                for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                    server.tick();
                }
            }
            case "tp" -> {
                class_3222 player = server.player(words[1]);
                class_3218 world = server.method_3847(
                        class_5321.method_29179(class_7924.field_41223, class_2960.method_12829(words[2])));
                if (world == null) {
                    throw new IllegalArgumentException("No dimension " + words[2]);
                }
                // Yaw and pitch are applied only when both are given; a lone yaw is ignored and
                // the player keeps its facing.
                player.method_14251(world,
                        Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5]),
                        words.length > 7 ? Float.parseFloat(words[6]) : player.method_36454(),
                        words.length > 7 ? Float.parseFloat(words[7]) : player.method_36455());
            }
            case "die" -> server.respawn(server.player(words[1]));
            case "exit-end" -> server.respawn(server.player(words[1]), true);
            case "relog" -> System.out.println("saved " + server.relog(server.player(words[1])));
            case "clear" -> server.player(words[1]).clearStatusEffects();
            case "complete" -> System.out.println("suggestions " + server.complete(player(server, words[1]),
                    command == null ? "" : command));
            case "status" -> {
                class_3222 player = server.player(words[1]);
                System.out.printf("%s in %s at %.2f %.2f %.2f facing %.1f %.1f, fall distance %.1f, effects %s%n",
                        words[1], player.method_37908().method_27983().method_29177(), player.method_23317(),
                        player.method_23318(), player.method_23321(), player.method_36454(), player.method_36455(),
                        player.field_6017, player.getStatusEffects().stream()
                                .map(effect -> effect.effect().name() + " " + effect.method_5578()).toList());
            }
            default -> {
                if (command == null) {
                    throw new IllegalArgumentException("Unknown action: " + line);
                }
                System.out.println("result " + server.execute(player(server, words[0]), command));
            }
        }
    }

    /** The named player, or null for the console. */
    private static class_3222 player(MinecraftServer server, String name) {
        return name.equals("console") ? null : server.player(name);
    }

    private static void show(String name, class_3244 connection) {
        if (connection == null) {
            return;
        }
        for (Object item : connection.received) {
            System.out.println(name + " <- " + (item instanceof class_2561 text ? render(text) : item));
        }
        // Clearing here makes each action print only the messages it caused.
        connection.received.clear();
    }

    private static String render(class_2561 text) {
        class_2583 style = text.getStyle();
        return text.getString()
                + (style.hoverEvent() != null ? "  [hover: " + style.hoverEvent().value().getString() + "]" : "")
                + (style.clickEvent() != null ? "  [click: " + style.clickEvent().value() + "]" : "");
    }
}
