// Stand-in for Minecraft's VegetationBlock: the kind of block plants (saplings, crops) are.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class VegetationBlock extends Block {
    public VegetationBlock(Properties properties, IntegerProperty... stateProperties) {
        super(properties, stateProperties);
    }
}
