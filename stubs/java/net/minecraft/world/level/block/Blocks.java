// Stand-in for Minecraft's Blocks: the vanilla blocks the mod and the stand-in use, registered under minecraft ids.
package net.minecraft.world.level.block;

import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.Fluids;

public final class Blocks {
    public static final Block AIR = register("air", Block::new, Properties.of().noCollision().replaceable());
    public static final Block STONE = register("stone", Block::new, Properties.of());
    public static final Block DIRT = register("dirt", Block::new, Properties.of());
    public static final Block GRASS_BLOCK = register("grass_block", Block::new, Properties.of());
    /**
     * Registered without random ticks, unlike Minecraft's farmland, which ticks to dry out or
     * moisten.
     */
    public static final Block FARMLAND = register("farmland", FarmlandBlock::new, Properties.of());
    public static final Block SOUL_SAND = register("soul_sand", Block::new, Properties.of());
    public static final Block SOUL_SOIL = register("soul_soil", Block::new, Properties.of());
    public static final Block END_STONE = register("end_stone", Block::new, Properties.of());
    public static final Block WATER = register("water", p -> new LiquidBlock(Fluids.WATER, p), Properties.of().noCollision().replaceable());
    public static final Block WHEAT = register("wheat", CropBlock::new, Properties.of().noCollision().randomTicks().instabreak());
    /**
     * A plain vegetation block with no growth stage and no bone meal response, where Minecraft
     * uses a sapling block that grows into a tree.
     */
    public static final Block OAK_SAPLING = register("oak_sapling", VegetationBlock::new, Properties.of().noCollision().randomTicks().instabreak());
    public static final Block SUGAR_CANE = register("sugar_cane", SugarCaneBlock::new, Properties.of().noCollision().randomTicks().instabreak());
    public static final Block CACTUS = register("cactus", CactusBlock::new, Properties.of().randomTicks());
    public static final Block DRAGON_EGG = register("dragon_egg", Block::new, Properties.of());
    public static final Block OAK_PLANKS = register("oak_planks", Block::new, Properties.of());

    private Blocks() {
    }

    private static Block register(String name, Function<Properties, Block> factory, Properties properties) {
        Identifier id = Identifier.withDefaultNamespace(name);
        return Registry.register(BuiltInRegistries.BLOCK, id, factory.apply(properties.setId(ResourceKey.create(Registries.BLOCK, id))));
    }
}
