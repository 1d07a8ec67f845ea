// Stand-in for brigadier's SuggestionsBuilder: gathers completions of the word being typed.
package com.mojang.brigadier.suggestion;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class SuggestionsBuilder {
    private final String remaining;
    /**
     * Kept in insertion order here; brigadier sorts the completions alphabetically when building.
     */
    private final Set<String> result = new LinkedHashSet<>();

    public SuggestionsBuilder(String remaining) {
        this.remaining = remaining;
    }

    public String getRemaining() {
        return remaining;
    }

    public SuggestionsBuilder suggest(String text) {
        result.add(text);
        return this;
    }

    public Suggestions build() {
        return new Suggestions(List.copyOf(result));
    }
}
