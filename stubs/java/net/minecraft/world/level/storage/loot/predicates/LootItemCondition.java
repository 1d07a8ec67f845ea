// Stand-in for Minecraft's LootItemCondition: a loot condition (none is built here).
package net.minecraft.world.level.storage.loot.predicates;

public interface LootItemCondition {}
