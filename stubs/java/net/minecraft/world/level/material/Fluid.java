// Stand-in for Minecraft's Fluid: a fluid kind, source or flowing.
package net.minecraft.world.level.material;

public class Fluid {
    final boolean source;

    Fluid(boolean source) {
        this.source = source;
    }
}
