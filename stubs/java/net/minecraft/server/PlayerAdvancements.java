// Stand-in for Minecraft's PlayerAdvancements: the criteria a player was awarded.
package net.minecraft.server;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.Identifier;

public class PlayerAdvancements {
    private final Map<AdvancementHolder, Set<String>> progress = new HashMap<>();

    public boolean award(AdvancementHolder advancement, String criterion) {
        return advancement.criteria().contains(criterion)
                && progress.computeIfAbsent(advancement, a -> new HashSet<>()).add(criterion);
    }

    public Set<Identifier> done() {
        // Needs every criterion; the game checks requirements instead, where one criterion of an
        // OR group can be enough.
        return progress.entrySet().stream().filter(e -> e.getValue().containsAll(e.getKey().criteria()))
                .map(e -> e.getKey().id()).collect(Collectors.toSet());
    }
}
