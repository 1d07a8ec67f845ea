/*
 * Crafting rule that turns one Blank Seed plus exactly one growable item into the seed of that
 * item. matches and assemble both run the same grid scan in other, so a grid that matches yields a
 * seed and any other grid yields EMPTY. The seed comes from Growth, built from the item's target.
 * There is one shared instance, and the recipe names its serializer through ModRecipes.
 */
package bramelix.growingitems.recipe;

import bramelix.growingitems.crop.Growth;
import bramelix.growingitems.init.ModItems;
import bramelix.growingitems.init.ModRecipes;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

/** A Blank Seed together with any one growable item gives the seed of that item. */
public class ItemSeedRecipe implements CraftingRecipe {
    /**
     * The constructor below is private, so this is the only instance.
     */
    public static final ItemSeedRecipe INSTANCE = new ItemSeedRecipe();

    private ItemSeedRecipe() {}

    /** The one stack beside a single Blank Seed, or EMPTY when the grid holds anything else. */
    private static ItemStack other(CraftingInput input) {
        ItemStack other = ItemStack.EMPTY;
        int blanks = 0;
        for (int i = 0; i < input.size(); i++) {
            ItemStack stack = input.getItem(i);
            if (stack.isEmpty()) continue;
            if (stack.is(ModItems.BLANK_SEED.get())) blanks++;
            else if (other.isEmpty()) other = stack;
            else return ItemStack.EMPTY;
        }
        // Examples: a Blank Seed and a diamond gives the diamond if Growth.canGrow accepts it. Two
        // Blank Seeds alone end with blanks at 2 and give EMPTY. A second non-seed stack returns
        // EMPTY inside the loop.
        return blanks == 1 && Growth.canGrow(other) ? other : ItemStack.EMPTY;
    }

    @Override
    public boolean matches(CraftingInput input, Level level) {
        return !other(input).isEmpty();
    }

    @Override
    public ItemStack assemble(CraftingInput input, HolderLookup.Provider registries) {
        ItemStack other = other(input);
        // Runs the scan again rather than trusting an earlier matches call, so a non-matching grid
        // crafts nothing.
        return other.isEmpty() ? ItemStack.EMPTY : Growth.seed(Growth.target(other));
    }

    @Override
    public RecipeSerializer<ItemSeedRecipe> getSerializer() {
        return ModRecipes.ITEM_SEED.get();
    }
}
