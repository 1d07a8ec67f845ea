// Stand-in for brigadier's Suggestions: the distinct completions offered for the typed word.
package com.mojang.brigadier.suggestion;

import java.util.List;

public record Suggestions(List<String> getList) {
}
