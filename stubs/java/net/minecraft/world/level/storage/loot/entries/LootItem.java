// Stand-in for Minecraft's LootItem: the entry that drops one item.
package net.minecraft.world.level.storage.loot.entries;

import net.minecraft.world.level.ItemLike;

public final class LootItem {
    private LootItem() {}

    public static LootPoolSingletonContainer.Builder lootTableItem(ItemLike item) {
        return new LootPoolSingletonContainer.Builder(item);
    }
}
