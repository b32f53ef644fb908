// Stand-in for Minecraft's CommandManager (intermediary class_2170): builds the server's command
// dispatcher and fires CommandRegistrationCallback to fill it.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

public class class_2170 {
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    public class_2170() {
        // Registers no vanilla commands and always passes DEDICATED, while Minecraft adds its own
        // commands first and passes the real environment.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157(), class_5364.DEDICATED);
    }

    public CommandDispatcher<class_2168> getDispatcher() { return dispatcher; }

    public static LiteralArgumentBuilder<class_2168> method_9247(String literal) {
        return LiteralArgumentBuilder.literal(literal);
    }

    public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    /** RegistrationEnvironment. */
    public enum class_5364 {
        DEDICATED
    }
}
