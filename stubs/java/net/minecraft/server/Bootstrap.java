// Stand-in for Minecraft's Bootstrap: registers the vanilla content before any mod loads.
package net.minecraft.server;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluids;

public final class Bootstrap {
    private static boolean done;

    private Bootstrap() {}

    public static void bootStrap() {
        if (done) return;
        done = true;
        // Class order is registration order: components, fluids, blocks, items, serializers.
        for (Object vanilla : new Object[] {DataComponents.RARITY, Fluids.WATER, Blocks.AIR, Items.AIR, ShapedRecipe.SERIALIZER})
            if (vanilla == null) throw new IllegalStateException("Vanilla content not registered");
    }
}
