// Stand-in for Minecraft's SugarCaneBlock: a plant kind the watering can recognises.
package net.minecraft.world.level.block;

public class SugarCaneBlock extends Block {
    public SugarCaneBlock(Properties properties) {
        super(properties);
    }
}
