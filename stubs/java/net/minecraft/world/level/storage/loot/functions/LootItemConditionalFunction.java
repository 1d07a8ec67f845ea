// Stand-in for Minecraft's LootItemConditionalFunction: a loot function with optional conditions and its codec fields.
package net.minecraft.world.level.storage.loot.functions;

import com.mojang.datafixers.Products;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;
import java.util.function.Function;

import net.minecraft.core.Holder;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public abstract class LootItemConditionalFunction implements LootItemFunction {
    /**
     * In this stub decoding conditions always fails and encoding gives null, whereas Minecraft's
     * codec reads and writes them.
     */
    private static final Codec<Holder<LootItemCondition>> CONDITION = Codec.of(h -> null, o -> DataResult.error(() -> "Conditions are not read"));
    protected final Optional<Holder<LootItemCondition>> predicates;

    protected LootItemConditionalFunction(Optional<Holder<LootItemCondition>> predicates) {
        this.predicates = predicates;
    }

    protected abstract ItemStack run(ItemStack stack, LootContext context);

    @Override
    public final ItemStack apply(ItemStack stack, LootContext context) {
        // Runs without testing any condition, whereas Minecraft returns the stack unchanged unless
        // the conditions pass.
        return run(stack, context);
    }

    protected static <T extends LootItemConditionalFunction> Products.P1<RecordCodecBuilder.Mu<T>, Optional<Holder<LootItemCondition>>> commonFields(RecordCodecBuilder.Instance<T> i) {
        return i.group(CONDITION.optionalFieldOf("conditions").forGetter(f -> f.predicates));
    }

    protected static Builder<?> simpleBuilder(Function<Optional<Holder<LootItemCondition>>, LootItemFunction> constructor) {
        return new Builder<>(constructor);
    }

    public static class Builder<T> implements LootItemFunction.Builder {
        private final Function<Optional<Holder<LootItemCondition>>, LootItemFunction> constructor;

        Builder(Function<Optional<Holder<LootItemCondition>>, LootItemFunction> constructor) {
            this.constructor = constructor;
        }

        @Override
        public LootItemFunction build() {
            return constructor.apply(Optional.empty());
        }
    }
}
