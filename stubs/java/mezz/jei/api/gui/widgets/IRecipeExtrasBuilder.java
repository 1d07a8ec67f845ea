// Stand-in for JEI's IRecipeExtrasBuilder: widgets drawn over a recipe.
package mezz.jei.api.gui.widgets;

import net.minecraft.network.chat.Component;

public interface IRecipeExtrasBuilder {
    IPlaceable addAnimatedRecipeArrow(int ticksPerCycle);
    IPlaceable addText(Component text, int maxWidth, int maxHeight);
}
