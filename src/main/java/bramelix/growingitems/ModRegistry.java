/*
 * Locates the platform Registrar through ServiceLoader when the class initialises, using this
 * class's loader and the first provider found. If there is none, initialisation fails with an
 * IllegalStateException. init runs each content initialiser in a fixed order.
 */
package bramelix.growingitems;

import bramelix.growingitems.init.ModBlockEntities;
import bramelix.growingitems.init.ModBlocks;
import bramelix.growingitems.init.ModComponents;
import bramelix.growingitems.init.ModCreativeTabs;
import bramelix.growingitems.init.ModItems;
import bramelix.growingitems.init.ModLootFunctions;
import bramelix.growingitems.init.ModRecipes;
import bramelix.growingitems.platform.Registrar;

import java.util.ServiceLoader;

/**
 * Static access to the platform registrar, found through {@link ServiceLoader}.
 */
public class ModRegistry {
    public static final Registrar REGISTRAR = ServiceLoader.load(Registrar.class, ModRegistry.class.getClassLoader())
        .findFirst().orElseThrow(() -> new IllegalStateException("Registrar non trovato per " + Constants.MOD_ID));

    /**
     * Main calls this before attaching REGISTRAR to the mod bus.
     */
    public static void init() {
        ModComponents.init();
        ModBlocks.init();
        ModBlockEntities.init();
        ModItems.init();
        ModRecipes.init();
        ModLootFunctions.init();
        ModCreativeTabs.init();
    }
}
