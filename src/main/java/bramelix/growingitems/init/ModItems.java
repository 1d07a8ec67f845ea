/*
 * Registers the blank seed, the item seed and one watering can per CanTier. Each Item.Properties
 * comes from props, which sets the item id that must match the registered name.
 */
package bramelix.growingitems.init;

import bramelix.growingitems.Constants;
import bramelix.growingitems.ModRegistry;
import bramelix.growingitems.can.CanTier;
import bramelix.growingitems.can.WateringCanItem;
import bramelix.growingitems.crop.BlankSeedItem;
import bramelix.growingitems.crop.ItemSeedItem;

import java.util.EnumMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public final class ModItems {
    private ModItems() {}

    public static final Supplier<BlankSeedItem> BLANK_SEED = ModRegistry.REGISTRAR.item(
            "blank_seed",
            () -> new BlankSeedItem(props("blank_seed")));

    /**
     * The item seed is a block item that places ITEM_CROP; useItemDescriptionPrefix takes its name
     * key from the item id instead of the block's.
     */
    public static final Supplier<ItemSeedItem> ITEM_SEED = ModRegistry.REGISTRAR.item(
            "item_seed",
            () -> new ItemSeedItem(ModBlocks.ITEM_CROP.get(), props("item_seed").useItemDescriptionPrefix()));

    /**
     * An EnumMap keyed by CanTier, filled once in the static block below, with one supplier per
     * tier.
     */
    public static final Map<CanTier, Supplier<WateringCanItem>> WATERING_CANS = new EnumMap<>(CanTier.class);

    static {
        for (CanTier tier : CanTier.values()) {
            // Every can stacks to 1, whatever its tier.
            Item.Properties properties = props(tier.item).stacksTo(1);
            // NETHERITE cans resist fire and are EPIC; DIAMOND cans are RARE; other tiers keep the
            // default rarity.
            if (tier == CanTier.NETHERITE) {
                properties = properties
                        .fireResistant()
                        .rarity(Rarity.EPIC);
            } else if (tier == CanTier.DIAMOND) {
                properties = properties.rarity(Rarity.RARE);
            }
            // properties is reassigned above, so the lambda needs this unchanged copy to capture.
            Item.Properties finalProperties = properties;
            WATERING_CANS.put(
                    tier,
                    ModRegistry.REGISTRAR.item(tier.item, () -> new WateringCanItem(tier, finalProperties)));
        }
    }

    /**
     * The id passed here must equal the registered name: both use "blank_seed", "item_seed" or
     * tier.item.
     */
    static Item.Properties props(String name) {
        return new Item.Properties().setId(ResourceKey.create(Registries.ITEM, Constants.id(name)));
    }

    public static void init() {}
}
