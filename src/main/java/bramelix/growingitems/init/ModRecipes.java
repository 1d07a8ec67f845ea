/*
 * Registers the item seed recipe serializer under "item_seed". The recipe has no fields to read or
 * write.
 */
package bramelix.growingitems.init;

import bramelix.growingitems.ModRegistry;
import bramelix.growingitems.recipe.ItemSeedRecipe;

import com.mojang.serialization.MapCodec;

import java.util.function.Supplier;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.crafting.RecipeSerializer;

public final class ModRecipes {
    private ModRecipes() {}

    /**
     * Both codecs are units, so any "item_seed" recipe decodes to the single
     * ItemSeedRecipe.INSTANCE and writes nothing.
     */
    public static final Supplier<RecipeSerializer<ItemSeedRecipe>> ITEM_SEED = ModRegistry.REGISTRAR
            .recipeSerializer(
                    "item_seed",
                    () -> new RecipeSerializer<>(
                            MapCodec.unit(ItemSeedRecipe.INSTANCE),
                            StreamCodec.unit(ItemSeedRecipe.INSTANCE)));

    public static void init() {}
}
