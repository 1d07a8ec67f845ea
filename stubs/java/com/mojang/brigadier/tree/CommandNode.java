// Stand-in for brigadier's CommandNode: a literal (no type) or an argument node of the command tree.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

public record CommandNode<S>(String name, ArgumentType<?> type, Predicate<S> requirement, Command<S> command,
        SuggestionProvider<S> suggestions, Map<String, CommandNode<S>> children) {
    public CommandNode(String name, ArgumentType<?> type, Predicate<S> requirement, Command<S> command,
            SuggestionProvider<S> suggestions) {
        this(name, type, requirement, command, suggestions, new LinkedHashMap<>());
    }

    public void addChild(CommandNode<S> node) {
        // A same-named child replaces the earlier one here; brigadier merges the two nodes'
        // children instead.
        children.put(node.name, node);
    }
}
