// Stand-in for Minecraft's loot pool entry: a weighted entry making one stack (none when empty) run through its functions.
package net.minecraft.world.level.storage.loot.entries;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;

import org.jspecify.annotations.Nullable;

/**
 * No conditions or quality here; Minecraft's entries can be skipped by conditions and have their
 * weight shifted by quality times luck.
 */
public record LootPoolSingletonContainer(@Nullable ItemLike item, int weight, List<LootItemFunction> functions) {
    public ItemStack create(LootContext context) {
        ItemStack stack = item == null ? ItemStack.EMPTY : new ItemStack(item);
        for (LootItemFunction function : functions) {
            stack = stack.isEmpty() ? stack : function.apply(stack, context);
        }
        return stack;
    }

    public static class Builder {
        private final @Nullable ItemLike item;
        private final List<LootItemFunction> functions = new ArrayList<>();
        private int weight = 1;

        Builder(@Nullable ItemLike item) {
            this.item = item;
        }

        public Builder setWeight(int weight) {
            this.weight = weight;
            return this;
        }

        public Builder apply(LootItemFunction.Builder function) {
            functions.add(function.build());
            return this;
        }

        public LootPoolSingletonContainer build() {
            return new LootPoolSingletonContainer(item, weight, List.copyOf(functions));
        }
    }
}
