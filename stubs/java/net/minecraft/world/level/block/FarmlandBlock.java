// Stand-in for Minecraft's FarmlandBlock: tilled soil with a moisture 0..7.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class FarmlandBlock extends Block {
    public static final IntegerProperty MOISTURE = IntegerProperty.create("moisture", 0, 7);
    public static final int MAX_MOISTURE = 7;

    public FarmlandBlock(Properties properties) {
        super(properties, MOISTURE);
    }
}
