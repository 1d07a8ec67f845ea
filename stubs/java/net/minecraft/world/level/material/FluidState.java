// Stand-in for Minecraft's FluidState: the fluid in a block.
package net.minecraft.world.level.material;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;

public record FluidState(Fluid fluid) {
    public boolean is(TagKey<Fluid> tag) { return BuiltInRegistries.FLUID.wrapAsHolder(fluid).is(tag); }
    public boolean isSource() { return fluid.source; }
    public boolean isEmpty() { return fluid == Fluids.EMPTY; }
}
