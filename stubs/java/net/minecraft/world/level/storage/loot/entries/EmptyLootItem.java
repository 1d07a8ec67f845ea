// Stand-in for Minecraft's EmptyLootItem: the entry that drops nothing.
package net.minecraft.world.level.storage.loot.entries;

public final class EmptyLootItem {
    private EmptyLootItem() {}

    public static LootPoolSingletonContainer.Builder emptyItem() {
        return new LootPoolSingletonContainer.Builder(null);
    }
}
