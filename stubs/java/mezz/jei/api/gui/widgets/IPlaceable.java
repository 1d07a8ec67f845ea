// Stand-in for JEI's IPlaceable: a widget that can be moved within the recipe.
package mezz.jei.api.gui.widgets;

public interface IPlaceable {
    IPlaceable setPosition(int x, int y);
}
