/*
 * A wheat-style crop block with ages 0 to 7 that finds its seed by name among the items queued in
 * SeedsInit.SEEDS. A block registered as "x_crop" reports the item "x_seed" as its seed. The age
 * property and the maximum age are fixed values, and the overrides below hand them to the growth
 * logic inherited from CropBlock.
 */
package bramelix.growingitems.blocks;

import bramelix.growingitems.init.SeedsInit;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class ModCropBlock extends CropBlock {

    public static final int MAX_AGE = 7;
    public static final IntegerProperty AGE = BlockStateProperties.AGE_7;

    public ModCropBlock(Properties cropProperties) {
        super(cropProperties);
    }

    // Retourne l'item graine correspondant (ex: apple_crop -> apple_seed)
    @Override
    protected ItemLike getBaseSeedId(){
        // The key is looked up again on each call, so the answer follows the registries as they
        // are at call time.
        Identifier cropId = BuiltInRegistries.BLOCK.getKey(this);

        for (var seed : SeedsInit.SEEDS.getEntries()){
            Identifier seedId = BuiltInRegistries.ITEM.getKey(seed.get());
            if (seedId != null && cropId != null){
                String cropName = cropId.getPath();
                String seedName = seedId.getPath();

                // Example: the path "apple_crop" becomes "apple_seed", which matches a seed
                // registered under that path.
                if (seedName.equals(cropName.replace("_crop", "_seed"))) {
                    return(seed.get());
                }
            }
        }
        // Reached when no seed path matches, or when this block or a seed has no registry key.
        return(null);
    }

    // On utilise l'AGE trouvé dans BlockStateProperties (on ne veut pas redifinir l'AGE)
    @Override
    public IntegerProperty getAgeProperty() {
        return (AGE);
    }

    @Override
    public int getMaxAge() {
        return (MAX_AGE);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Only AGE is added here, and super is not called, so AGE is the only property in this
        // block's states.
        builder.add(AGE);
    }
}
