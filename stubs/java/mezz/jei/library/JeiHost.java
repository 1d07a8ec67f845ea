// Stand-in for JEI itself: loads the @JeiPlugin classes, runs them as JEI does and records what they give.
package mezz.jei.library;

import java.util.*;
import mezz.jei.api.*;
import mezz.jei.api.gui.builder.*;
import mezz.jei.api.gui.widgets.*;
import mezz.jei.api.helpers.*;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.category.AbstractRecipeCategory;
import mezz.jei.api.recipe.types.IRecipeType;
import mezz.jei.api.registration.*;
import mezz.jei.api.runtime.*;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.*;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.fml.ModList;

/**
 * Unlike JEI, which hands plug-ins separate registration objects and runtime, this one object
 * plays every part and keeps what it receives in the public fields below.
 */
public final class JeiHost implements IJeiHelpers, IGuiHelper, ISubtypeRegistration, IRecipeCategoryRegistration,
        IRecipeRegistration, IRecipeCatalystRegistration, IJeiRuntime, IIngredientManager {
    public final Map<Item, List<DataComponentType<?>>> subtypes = new HashMap<>();
    public final List<AbstractRecipeCategory<?>> categories = new ArrayList<>();
    public final Map<IRecipeType<?>, List<Object>> recipes = new HashMap<>();
    public final Map<Object, Layout> layouts = new LinkedHashMap<>();
    public final Map<Item, List<Component>> infos = new HashMap<>();
    public final Map<IRecipeType<?>, List<Item>> catalysts = new HashMap<>();
    public final List<ItemStack> ingredients = new ArrayList<>();
    public final List<ItemStack> removed = new ArrayList<>();

    /** Finds the plug-ins by their annotation in the loader's scan and runs every stage on them. */
    public static JeiHost load() throws Exception {
        JeiHost host = new JeiHost();
        List<IModPlugin> plugins = new ArrayList<>();
        // Only these four registration stages run, in this order, then onRuntimeAvailable at once;
        // JEI calls further plug-in stages and reaches the runtime later.
        for (Class<?> type : ModList.annotated(JeiPlugin.class)) plugins.add((IModPlugin) type.getConstructor().newInstance());
        plugins.forEach(p -> p.registerItemSubtypes(host));
        plugins.forEach(p -> p.registerCategories(host));
        plugins.forEach(p -> p.registerRecipes(host));
        plugins.forEach(p -> p.registerRecipeCatalysts(host));
        host.categories.forEach(host::layOut);
        List<ItemStack> all = new ArrayList<>();
        for (Item item : BuiltInRegistries.ITEM) all.add(new ItemStack(item));
        for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB)
            all.addAll(tab.buildContents(new CreativeModeTab.ItemDisplayParameters(FeatureFlagSet.VANILLA, true)));
        Set<List<Object>> seen = new HashSet<>();
        for (ItemStack stack : all) { // one entry per item and subtype
            List<Object> key = new ArrayList<>(List.of(stack.getItem()));
            host.subtypes.getOrDefault(stack.getItem(), List.of()).forEach(t -> key.add(stack.get(t)));
            if (!stack.isEmpty() && seen.add(key)) host.ingredients.add(stack);
        }
        plugins.forEach(p -> p.onRuntimeAvailable(host));
        return host;
    }

    private <T> void layOut(AbstractRecipeCategory<T> category) {
        for (Object recipe : recipes.getOrDefault(category.recipeType, List.of())) {
            T typed = category.recipeType.recipeClass().cast(recipe);
            Layout layout = new Layout(new ArrayList<>(), new ArrayList<>());
            // An empty focus group is always passed here, whereas JEI passes the focuses of
            // whatever the user is looking up.
            category.setRecipe(layout, typed, new IFocusGroup() {});
            category.createRecipeExtras(layout, typed, new IFocusGroup() {});
            layouts.put(recipe, layout);
        }
    }

    public IGuiHelper getGuiHelper() { return this; }
    /**
     * The stack itself comes back, not a drawable that paints it as JEI returns.
     */
    public Object createDrawableItemStack(ItemStack stack) { return stack; }
    public IJeiHelpers getJeiHelpers() { return this; }
    public IIngredientManager getIngredientManager() { return this; }
    public Collection<ItemStack> getAllItemStacks() { return List.copyOf(ingredients); }

    public void registerFromDataComponentTypes(Item item, DataComponentType<?>... types) {
        subtypes.computeIfAbsent(item, i -> new ArrayList<>()).addAll(List.of(types));
    }

    public void addRecipeCategories(AbstractRecipeCategory<?>... added) {
        categories.addAll(List.of(added));
    }

    public <T> void addRecipes(IRecipeType<T> type, List<T> added) {
        recipes.computeIfAbsent(type, t -> new ArrayList<>()).addAll(added);
    }

    public void addIngredientInfo(ItemLike item, Component... lines) {
        infos.computeIfAbsent(item.asItem(), i -> new ArrayList<>()).addAll(List.of(lines));
    }

    public void addCraftingStation(IRecipeType<?> type, ItemLike... items) {
        for (ItemLike item : items) catalysts.computeIfAbsent(type, t -> new ArrayList<>()).add(item.asItem());
    }

    public <V> void removeIngredientsAtRuntime(Class<V> type, Collection<V> gone) {
        for (V stack : gone) {
            // The type argument is ignored and every element is cast to ItemStack, while JEI
            // removes ingredients of whatever type it is given.
            removed.add((ItemStack) stack);
            ingredients.removeIf(s -> ItemStack.isSameItemSameComponents(s, (ItemStack) stack));
        }
    }

    /** One recipe as laid out: its slots and the widgets drawn over it. */
    public record Layout(List<Slot> slots, List<Widget> widgets) implements IRecipeLayoutBuilder, IRecipeExtrasBuilder {
        public IRecipeSlotBuilder addInputSlot(int x, int y) { return add(slots, new Slot(false, x, y, new ArrayList<>())); }
        public IRecipeSlotBuilder addOutputSlot(int x, int y) { return add(slots, new Slot(true, x, y, new ArrayList<>())); }
        public IPlaceable addAnimatedRecipeArrow(int ticks) { return add(widgets, new Widget(null, ticks)); }
        /**
         * The size limits are dropped and the text is only stored, unlike JEI, which fits the text
         * to them.
         */
        public IPlaceable addText(Component text, int maxWidth, int maxHeight) { return add(widgets, new Widget(text, 0)); }

        private static <E> E add(List<E> list, E element) {
            list.add(element);
            return element;
        }
    }

    /** A slot: its place and the stacks it cycles through. */
    public record Slot(boolean output, int x, int y, List<ItemStack> stacks) implements IRecipeSlotBuilder {
        /**
         * Both background calls record nothing here, where JEI draws a slot background.
         */
        public IRecipeSlotBuilder setStandardSlotBackground() { return this; }
        public IRecipeSlotBuilder setOutputSlotBackground() { return this; }
        public IRecipeSlotBuilder add(ItemStack stack) { stacks.add(stack); return this; }
        public IRecipeSlotBuilder add(ItemStackTemplate stack) { return add(stack.create()); }
        public IRecipeSlotBuilder add(ItemLike item) { return add(new ItemStack(item)); }
    }

    /** A text line (text set) or the animated arrow (ticks set), and where it sits. */
    public static final class Widget implements IPlaceable {
        public final Component text;
        public final int ticks;
        public int x, y;

        Widget(Component text, int ticks) { this.text = text; this.ticks = ticks; }
        public IPlaceable setPosition(int x, int y) { this.x = x; this.y = y; return this; }
    }
}
