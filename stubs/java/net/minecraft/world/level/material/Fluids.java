// Stand-in for Minecraft's Fluids: the vanilla fluids, registered under minecraft ids.
package net.minecraft.world.level.material;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

/**
 * Only the empty fluid and the two water fluids are registered in this stub; Minecraft's Fluids
 * also has lava.
 */
public final class Fluids {
    public static final Fluid EMPTY = register("empty", false);
    public static final Fluid WATER = register("water", true);
    public static final Fluid FLOWING_WATER = register("flowing_water", false);

    private Fluids() {
    }

    private static Fluid register(String name, boolean source) {
        return Registry.register(BuiltInRegistries.FLUID, Identifier.withDefaultNamespace(name), new Fluid(source));
    }
}
