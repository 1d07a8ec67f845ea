/*
 * Hooks the mod into JEI, which calls each override while it loads. registerRecipes scans the item
 * registry and registers one GROWING recipe per growable item, with the grown ItemStackTemplate
 * serving as the whole recipe. GrowingCategory draws each recipe as a seed slot, a soil slot, an
 * arrow and an output slot, plus tier and soil text. Seed stacks are kept apart by their GROWS
 * component in registerItemSubtypes. Later, onRuntimeAvailable removes every stack that carries
 * GROWS from the ingredient list, so those seeds are reached through the recipes instead.
 */
package bramelix.growingitems.compat.jei;

import bramelix.growingitems.Constants;
import bramelix.growingitems.can.CanTier;
import bramelix.growingitems.crop.Growth;
import bramelix.growingitems.crop.Soil;
import bramelix.growingitems.crop.Tier;
import bramelix.growingitems.init.ModComponents;
import bramelix.growingitems.init.ModItems;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.widgets.IRecipeExtrasBuilder;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.category.AbstractRecipeCategory;
import mezz.jei.api.recipe.types.IRecipeType;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.registration.ISubtypeRegistration;
import mezz.jei.api.runtime.IJeiRuntime;

import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.Items;

/** JEI integration: one recipe per growable item, and no seeds of grown items in the ingredient list. */
@JeiPlugin
public class GrowingJeiPlugin implements IModPlugin {

	private static final Identifier UID = Constants.id("jei");
	/**
	 * Each recipe value is the template of the item that grows; the seed and soil are derived from
	 * it in setRecipe.
	 */
	public static final IRecipeType<ItemStackTemplate> GROWING =
			IRecipeType.create("growingitems", "growing", ItemStackTemplate.class);

	@Override
	public Identifier getPluginUid() {
		return UID;
	}

	@Override
	public void registerItemSubtypes(ISubtypeRegistration reg) {
		// Item Seeds of different items must stay separate stacks in the ingredient list.
		reg.registerFromDataComponentTypes(ModItems.ITEM_SEED.get(), ModComponents.GROWS.get());
	}

	@Override
	public void registerCategories(IRecipeCategoryRegistration reg) {
		reg.addRecipeCategories(new GrowingCategory(reg.getJeiHelpers().getGuiHelper()));
	}

	@Override
	public void registerRecipes(IRecipeRegistration reg) {
		List<ItemStackTemplate> targets = new ArrayList<>();
		// Each registry item is tested once with a default stack (no extra components), so each
		// item gives at most one recipe.
		for (Item item : BuiltInRegistries.ITEM) {
			ItemStack stack = new ItemStack(item);
			if (Growth.canGrow(stack)) {
				// Growth.target turns the stack into the template stored as the recipe.
				targets.add(Growth.target(stack));
			}
		}
		reg.addRecipes(GROWING, targets);

		// Info pages for the Blank Seed and every Watering Can.
		reg.addIngredientInfo(ModItems.BLANK_SEED.get(), Component.translatable("jei.growingitems.blank_seed"));
		// Each CanTier gets the same info text.
		for (CanTier tier : CanTier.values()) {
			reg.addIngredientInfo(ModItems.WATERING_CANS.get(tier).get(),
					Component.translatable("jei.growingitems.watering_can"));
		}
	}

	@Override
	public void registerRecipeCatalysts(IRecipeCatalystRegistration reg) {
		// The Blank Seed and each watering can are catalysts, so looking up their uses lists every
		// growing recipe.
		reg.addCraftingStation(GROWING, ModItems.BLANK_SEED.get());
		for (CanTier tier : CanTier.values()) {
			reg.addCraftingStation(GROWING, ModItems.WATERING_CANS.get(tier).get());
		}
	}

	@Override
	public void onRuntimeAvailable(IJeiRuntime runtime) {
		// Seeds of grown items are shown through the growing recipes, not in the ingredient list.
		List<ItemStack> seeds = runtime.getIngredientManager().getAllItemStacks().stream()
				.filter(stack -> stack.has(ModComponents.GROWS.get()))
				.toList();
		// When no stack carries GROWS, the removal call is skipped.
		if (!seeds.isEmpty()) {
			runtime.getIngredientManager().removeIngredientsAtRuntime(VanillaTypes.ITEM_STACK, seeds);
		}
	}

	public static class GrowingCategory extends AbstractRecipeCategory<ItemStackTemplate> {

		public GrowingCategory(IGuiHelper gui) {
			// The category icon is the seed of a diamond, and the layout is 120 by 48 pixels.
			super(
					GROWING,
					Component.translatable("jei.growingitems.growing"),
					gui.createDrawableItemStack(Growth.seed(new ItemStackTemplate(Items.DIAMOND))),
					120, 48
			);
		}

		@Override
		public void setRecipe(IRecipeLayoutBuilder builder, ItemStackTemplate target, IFocusGroup focuses) {
			// The seed slot sits at x 1, y 5, with the soil slot 20 pixels to its right.
			builder.addInputSlot(1, 5).setStandardSlotBackground().add(Growth.seed(target));

			IRecipeSlotBuilder soil = builder.addInputSlot(21, 5).setStandardSlotBackground();
			// NETHER puts two blocks in one slot, so JEI cycles between soul sand and soul soil.
			// END shows end stone, and every other soil, WATER included, shows farmland.
			switch (Growth.soil(target)) {
				case NETHER -> soil.add(Items.SOUL_SAND).add(Items.SOUL_SOIL);
				case END -> soil.add(Items.END_STONE);
				default -> soil.add(Items.FARMLAND);
			}

			// The output is the target template itself, at x 92.
			builder.addOutputSlot(92, 5).setOutputSlotBackground().add(target);
		}

		@Override
		public void createRecipeExtras(IRecipeExtrasBuilder builder, ItemStackTemplate target, IFocusGroup focuses) {
			Tier tier = Growth.tier(target);
			// Arrow time follows the tier's growth time, capped at 1200 ticks.
			builder.addAnimatedRecipeArrow((int) Math.min(1200, 200 * tier.growthTime())).setPosition(56, 5);
			// The tier line is drawn in a 120 by 10 box under the slots, at y 26.
			builder.addText(Component.translatable("item.growingitems.item_seed.tier", tier.title()), 120, 10)
					.setPosition(0, 26);
			// Water crops show farmland in the soil slot, so this extra line at y 36 tells them
			// apart from plain farmland crops.
			if (Growth.soil(target) == Soil.WATER) {
				builder.addText(Component.translatable("soil.growingitems.water").withStyle(ChatFormatting.DARK_AQUA),
								120, 10)
						.setPosition(0, 36);
			}
		}
	}
}
