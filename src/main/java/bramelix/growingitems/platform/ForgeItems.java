/*
 * Forge-specific subclasses of the seed and watering-can items that hook Forge's client item
 * extensions. Both route to renderer, which hands Forge an extension whose custom renderer is the
 * shared GrowingItemRenderer instance, so their custom draws go through
 * GrowingItemRenderer.render.
 */
package bramelix.growingitems.platform;

import bramelix.growingitems.can.CanTier;
import bramelix.growingitems.can.WateringCanItem;
import bramelix.growingitems.client.GrowingItemRenderer;
import bramelix.growingitems.crop.ItemSeedItem;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public final class ForgeItems {
    private ForgeItems() {}

    /**
     * Each call makes a new extension object, but every one of them returns the same lazily built
     * renderer.
     */
    private static void renderer(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                return GrowingItemRenderer.bewlr();
            }
        });
    }

    public static class Seed extends ItemSeedItem {
        public Seed(Block block, Item.Properties properties) {
            super(block, properties);
        }

        /**
         * Forge calls this on the client to collect the item's render extensions.
         */
        @Override
        public void initializeClient(Consumer<IClientItemExtensions> consumer) {
            renderer(consumer);
        }
    }

    public static class Can extends WateringCanItem {
        public Can(CanTier tier, Item.Properties properties) {
            super(tier, properties);
        }

        /**
         * Same hook as Seed's, so cans share the one renderer.
         */
        @Override
        public void initializeClient(Consumer<IClientItemExtensions> consumer) {
            renderer(consumer);
        }
    }
}
