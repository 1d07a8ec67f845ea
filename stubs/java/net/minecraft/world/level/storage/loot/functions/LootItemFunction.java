// Stand-in for Minecraft's LootItemFunction: turns a dropped stack into another.
package net.minecraft.world.level.storage.loot.functions;

import com.mojang.serialization.MapCodec;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;

public interface LootItemFunction {
    ItemStack apply(ItemStack stack, LootContext context);

    MapCodec<? extends LootItemFunction> codec();

    interface Builder {
        LootItemFunction build();
    }
}
