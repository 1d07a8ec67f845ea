// Stand-in for brigadier's CommandDispatcher: parses a typed command through the registered tree and runs it.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;
import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, source -> true, null, null);

    public void register(LiteralArgumentBuilder<S> command) {
        root.addChild(command.build());
    }

    /** Runs {@code input} (no leading '/') for {@code source}; nodes the source may not use count as absent. */
    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        String[] words = input.split(" ", -1);
        CommandNode<S> node = walk(input, words, words.length, source, arguments);
        if (node.command() == null)
            throw error("Unknown or incomplete command", input, input.length());
        return node.command().run(new CommandContext<>(source, arguments));
    }

    /** The completions offered for the last, partly typed word of {@code input}. */
    public Suggestions getCompletionSuggestions(String input, S source) {
        Map<String, Object> arguments = new HashMap<>();
        String[] words = input.split(" ", -1);
        String partial = words[words.length - 1];
        SuggestionsBuilder builder = new SuggestionsBuilder(partial);
        try {
            for (CommandNode<S> child : walk(input, words, words.length - 1, source, arguments).children().values()) {
                if (!child.requirement().test(source))
                    continue;
                if (child.type() == null && child.name().startsWith(partial))
                    builder.suggest(child.name());
                else if (child.suggestions() != null)
                    child.suggestions().getSuggestions(new CommandContext<>(source, arguments),
                            new SuggestionsBuilder(partial)).getList().forEach(builder::suggest);
            }
        } catch (CommandSyntaxException e) {
            // nothing is offered after a word that does not parse
        }
        return builder.build();
    }

    private CommandNode<S> walk(String input, String[] words, int count, S source, Map<String, Object> arguments)
            throws CommandSyntaxException {
        CommandNode<S> node = root;
        for (int i = 0, cursor = 0; i < count; cursor += words[i++].length() + 1)
            node = child(node, words[i], source, arguments, input, cursor + words[i].length());
        return node;
    }

    private CommandNode<S> child(CommandNode<S> node, String word, S source, Map<String, Object> arguments,
            String input, int cursor) throws CommandSyntaxException {
        CommandSyntaxException failure = null;
        for (CommandNode<S> child : node.children().values())
            if (child.requirement().test(source) && child.type() == null && child.name().equals(word))
                return child;
        for (CommandNode<S> child : node.children().values()) {
            if (!child.requirement().test(source) || child.type() == null || word.isEmpty())
                continue;
            try {
                arguments.put(child.name(), child.type().parse(word));
                return child;
            } catch (CommandSyntaxException e) {
                failure = failure == null ? e : failure;
            }
        }
        throw error(failure != null ? failure.getMessage() : node == root ? "Unknown command"
                : "Incorrect argument for command", input, cursor);
    }

    /**
     * The whole input up to the cursor is shown here; brigadier shows at most the ten characters
     * before it, after "...".
     */
    private static CommandSyntaxException error(String message, String input, int cursor) {
        return new CommandSyntaxException(message + " at position " + cursor + ": " + input.substring(0, cursor) + "<--[HERE]");
    }
}
