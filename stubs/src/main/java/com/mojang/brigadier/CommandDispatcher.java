// Stand-in for Brigadier's CommandDispatcher: holds the registered command tree, parses and runs a
// typed line, and answers tab completion.
package com.mojang.brigadier;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

public class CommandDispatcher<S> {
    private final Map<String, LiteralArgumentBuilder<S>> roots = new LinkedHashMap<>();

    public LiteralArgumentBuilder<S> register(LiteralArgumentBuilder<S> command) {
        roots.put(command.getLiteral(), command);
        return command;
    }

    /** Runs a line (without its slash) and returns the command's result. */
    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        CommandContext<S> context = new CommandContext<>(source);
        ArgumentBuilder<S, ?> node = walk(reader, context);
        if (node == null || node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        if (reader.canRead()) {
            throw new CommandSyntaxException("Incorrect argument for command at: " + reader.getRemaining());
        }
        return node.getCommand().run(context);
    }

    /** The suggestions for the last word of a partial line (without its slash). */
    public List<String> complete(String input, S source) {
        int space = input.lastIndexOf(' ');
        StringReader reader = new StringReader(input.substring(0, Math.max(space, 0)));
        CommandContext<S> context = new CommandContext<>(source);
        ArgumentBuilder<S, ?> node = walk(reader, context);
        if (reader.canRead() || space >= 0 && node == null) { // the words before the last lead nowhere
            return List.of();
        }
        SuggestionsBuilder builder = new SuggestionsBuilder(input.substring(space + 1));
        for (ArgumentBuilder<S, ?> child : children(node)) {
            try {
                if (child.getRequirement().test(source)) {
                    child.listSuggestions(context, builder);
                }
            } catch (CommandSyntaxException e) {
                // a provider that cannot answer for this source offers nothing
            }
        }
        return builder.build().list();
    }

    // Follows the line through the tree while a child the source may use matches the next word;
    // returns the last node reached (null at the root) and leaves the reader there.
    private ArgumentBuilder<S, ?> walk(StringReader reader, CommandContext<S> context) {
        ArgumentBuilder<S, ?> node = null;
        while (true) {
            int start = reader.getCursor();
            ArgumentBuilder<S, ?> next = null;
            for (ArgumentBuilder<S, ?> child : children(node)) {
                reader.setCursor(start);
                if (child.getRequirement().test(context.getSource()) && child.parse(reader, context)
                        && (!reader.canRead() || reader.peek() == ' ')) {
                    next = child;
                    break;
                }
            }
            if (next == null) {
                reader.setCursor(start);
                return node;
            }
            node = next;
            if (!reader.canRead()) {
                return node;
            }
            reader.skip();
        }
    }

    private Collection<? extends ArgumentBuilder<S, ?>> children(ArgumentBuilder<S, ?> node) {
        return node == null ? roots.values() : node.getArguments();
    }
}
