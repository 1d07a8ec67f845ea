// Stand-in for JEI's ISubtypeRegistration: which components tell stacks of an item apart.
package mezz.jei.api.registration;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.item.Item;

public interface ISubtypeRegistration {
    void registerFromDataComponentTypes(Item item, DataComponentType<?>... types);
}
