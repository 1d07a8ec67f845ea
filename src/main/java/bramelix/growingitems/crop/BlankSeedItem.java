package bramelix.growingitems.crop;

import net.minecraft.world.item.Item;

/** The Blank Seed: crafted with any growable item into that item's seed. */
public class BlankSeedItem extends Item {
    public BlankSeedItem(Item.Properties properties) {
        super(properties);
    }
}
