/*
 * Queues one crop block for each vanilla item whose id does not also name a block, finding the
 * items by reflection over the public fields of Items. Each holder is stored under the item's path
 * so SeedsInit can later link a seed to its crop through getCropForItem. Seeds can only be found
 * after registerCropsForItems has filled the map, so this register call has to run before
 * SeedsInit's. An item skipped here has no entry and yields null.
 */
package bramelix.growingitems.init;

import bramelix.growingitems.Main;
import bramelix.growingitems.blocks.ModCropBlock;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class CropsInit {

    /**
     * Entries added to this register are only created once it is attached to the event bus.
     */
    public static final DeferredRegister<Block> CROPS = DeferredRegister.createBlocks(Main.MOD_ID);
    // Carte pour stocker les paires ( nom de l'item ,  Block associé)
    private static final Map<String, DeferredHolder<Block, Block>> cropRegistryMap = new HashMap<>();

    public static void register(IEventBus eventBus){

        // Crops are queued before the register is attached, so every holder is in place when
        // registration fires.
        registerCropsForItems();

        CROPS.register(eventBus);
    }

    public static void registerCropsForItems(){

        // The cast below expects every public field to hold an Item. Only IllegalAccessException
        // is caught.
        Field[] fields = net.minecraft.world.item.Items.class.getFields();
        for (Field field : fields) {
            try {
                Item item = (Item) field.get(null);
                // Air, five named items and all spawn eggs are left out. SeedsInit applies the
                // same filter, so the two sets stay in step.
                if (   item != net.minecraft.world.item.Items.AIR
                        && item != net.minecraft.world.item.Items.CLOCK
                        && item != net.minecraft.world.item.Items.SHIELD
                        && item != net.minecraft.world.item.Items.DEBUG_STICK
                        && item != net.minecraft.world.item.Items.TIPPED_ARROW
                        && item != net.minecraft.world.item.Items.WRITTEN_BOOK
                        && !(item instanceof SpawnEggItem)) {
                    Identifier itemId = BuiltInRegistries.ITEM.getKey(item);
                    // Example: minecraft:diamond gives the path "diamond_crop" under the mod
                    // namespace.
                    String cropName = itemId.getPath() + "_crop";

                    // Items that share their id with a block, such as stone, get no crop.
                    if (!correspondingBlockExists(itemId)) {
                        // Registre un ModCropBlock pour cet item
                        DeferredHolder<Block, Block> crop = CROPS.register(cropName, () -> new ModCropBlock(Block.Properties
                                .ofFullCopy(Blocks.WHEAT)
                                .noOcclusion()
                                .noCollission()
                                .setId(ResourceKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath(Main.MOD_ID, cropName)))
                        ));

                        // Ajoute l'association ( nom de l'item -> DeferredHolder<Block, Block>)
                        cropRegistryMap.put(itemId.getPath(), crop);
                    }
                }
            } catch (IllegalAccessException e) {
                // A field that cannot be read is printed and skipped, and the loop goes on.
                e.printStackTrace();
            }
        }
    }

    private static boolean correspondingBlockExists(Identifier itemId){

        Identifier blockId = Identifier.fromNamespaceAndPath(itemId.getNamespace(), itemId.getPath());
        // True only when a block is already registered under the item's exact namespace and path
        // at the time of the call.
        return BuiltInRegistries.BLOCK.getOptional(blockId).isPresent();
    }

    public static DeferredHolder<Block, Block> getCropForItem(Item item){

        // Returns null for an unregistered item, or for an item that got no crop, such as one
        // filtered out or one with a same-named block.
        Identifier itemId = BuiltInRegistries.ITEM.getKey(item);
        if (itemId != null)
            return (cropRegistryMap.get(itemId.getPath()));
        return (null);
    }
}
