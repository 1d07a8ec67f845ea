/*
 * Queues one seed item for each crop that CropsInit created. Each seed is a BlockItem that places
 * its crop block. It walks the Items fields with the same filter and the same block check as
 * CropsInit, then asks CropsInit for the matching holder and skips items that have none.
 * CropsInit.register must therefore run first, or no seed is registered.
 */
package bramelix.growingitems.init;

import bramelix.growingitems.Main;

import java.lang.reflect.Field;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.level.block.Block;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class SeedsInit {

    public static final DeferredRegister<net.minecraft.world.item.Item> SEEDS = DeferredRegister.createItems(Main.MOD_ID);

    public static void register(IEventBus eventBus){

        // The seeds are queued before the register is attached, as CropsInit does for crops.
        registerSeedsForItems();
        SEEDS.register(eventBus);

    }

    public static void registerSeedsForItems() {

        // Une graine par item sans bloc correspondant, liée à la culture enregistrée par CropsInit
        Field[] fields = net.minecraft.world.item.Items.class.getFields();
        for (Field field : fields) {
            try {
                Item item = (Item) field.get(null);
                if (   item != net.minecraft.world.item.Items.AIR
                    && item != net.minecraft.world.item.Items.CLOCK
                    && item != net.minecraft.world.item.Items.SHIELD
                    && item != net.minecraft.world.item.Items.DEBUG_STICK
                    && item != net.minecraft.world.item.Items.TIPPED_ARROW
                    && item != net.minecraft.world.item.Items.WRITTEN_BOOK
                    && !(item instanceof SpawnEggItem)) {
                    Identifier itemId = BuiltInRegistries.ITEM.getKey(item);
                    // Example: minecraft:diamond gives "diamond_seed". ModCropBlock derives this
                    // same name from "diamond_crop" when it looks up its seed.
                    String seedName = itemId.getPath() + "_seed";

                    if (!correspondingBlockExists(itemId)) {

                        // This is null when CropsInit has not run yet or made no crop for this
                        // item, and the seed is then left out.
                        DeferredHolder<Block, Block> crop = CropsInit.getCropForItem(item);
                        if (crop != null){
                            // crop.value() is read inside the supplier, so the block is resolved
                            // only when the item is built, not while it is being queued.
                            SEEDS.register(seedName, () ->
                                    new BlockItem(crop.value(),
                                            new Item.Properties().setId(ResourceKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath(Main.MOD_ID, seedName)))));
                        }
                    }
                }
            } catch (IllegalAccessException e) {
                // An unreadable field is printed and skipped.
                e.printStackTrace();
            }
        }
    }

    private static boolean correspondingBlockExists(Identifier itemId){

        Identifier blockId = Identifier.fromNamespaceAndPath(itemId.getNamespace(), itemId.getPath());
        // This check repeats the one in CropsInit, so both classes skip the same items.
        return BuiltInRegistries.BLOCK.getOptional(blockId).isPresent();
    }
}
