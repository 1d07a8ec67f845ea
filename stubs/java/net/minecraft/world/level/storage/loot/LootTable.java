// Stand-in for Minecraft's LootTable: pools rolled together; load(key) is the host's loading of a vanilla table.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.LootTableLoadEvent;

public class LootTable {
    private final List<LootPool> pools = new ArrayList<>();

    public static LootTable load(ResourceKey<LootTable> key) {
        // Starts empty, so only pools added by listeners drop anything; vanilla tables load their
        // own pools.
        return LootTableLoadEvent.BUS.post(new LootTableLoadEvent(key.identifier(), new LootTable())).getTable();
    }

    public void addPool(LootPool pool) {
        pools.add(pool);
    }

    public List<ItemStack> getRandomItems(LootContext context) {
        List<ItemStack> out = new ArrayList<>();
        for (LootPool pool : pools) {
            pool.addRandomItems(out::add, context);
        }
        return out;
    }
}
