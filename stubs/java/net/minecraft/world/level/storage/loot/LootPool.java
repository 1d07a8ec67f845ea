// Stand-in for Minecraft's LootPool: one roll picks one of its entries by weight.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.entries.LootPoolSingletonContainer;

public class LootPool {
    private final List<LootPoolSingletonContainer> entries;

    private LootPool(List<LootPoolSingletonContainer> entries) {
        this.entries = entries;
    }

    public static Builder lootPool() {
        return new Builder();
    }

    public void addRandomItems(Consumer<ItemStack> output, LootContext context) {
        int total = entries.stream().mapToInt(LootPoolSingletonContainer::weight).sum();
        if (total <= 0) {
            return;
        }
        // One roll per call; Minecraft's pool rolls as often as its rolls and bonus rolls say,
        // once its conditions pass.
        int roll = context.getRandom().nextInt(total);
        for (LootPoolSingletonContainer entry : entries) {
            roll -= entry.weight();
            if (roll < 0) {
                ItemStack stack = entry.create(context);
                if (!stack.isEmpty()) {
                    output.accept(stack);
                }
                return;
            }
        }
    }

    public static class Builder {
        private final List<LootPoolSingletonContainer> entries = new ArrayList<>();

        public Builder add(LootPoolSingletonContainer.Builder entry) {
            entries.add(entry.build());
            return this;
        }

        public LootPool build() {
            return new LootPool(List.copyOf(entries));
        }
    }
}
