// Stand-in for Minecraft's CactusBlock: a plant kind the watering can recognises.
package net.minecraft.world.level.block;

public class CactusBlock extends Block {
    public CactusBlock(Properties properties) {
        super(properties);
    }
}
