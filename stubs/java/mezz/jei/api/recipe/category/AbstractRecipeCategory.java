// Stand-in for JEI's AbstractRecipeCategory: a recipe category and how its recipes are laid out.
package mezz.jei.api.recipe.category;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.widgets.IRecipeExtrasBuilder;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.types.IRecipeType;
import net.minecraft.network.chat.Component;

public abstract class AbstractRecipeCategory<T> {
    public final IRecipeType<T> recipeType;
    public final Component title;

    /**
     * Icon, width and height are dropped here; JEI keeps them for its getters.
     */
    protected AbstractRecipeCategory(IRecipeType<T> recipeType, Component title, Object icon, int width, int height) {
        this.recipeType = recipeType;
        this.title = title;
    }

    public abstract void setRecipe(IRecipeLayoutBuilder builder, T recipe, IFocusGroup focuses);
    public abstract void createRecipeExtras(IRecipeExtrasBuilder builder, T recipe, IFocusGroup focuses);
}
