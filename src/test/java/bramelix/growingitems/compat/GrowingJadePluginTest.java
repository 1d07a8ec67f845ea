/*
 * Places item crops with different targets and asks Jade, loaded through JadeHost, for the tooltip
 * it would show. A crop with a target lists what it grows, any extra lines from the item such as a
 * potion's effect, its tier and its soil. A crop with no target, and a block that is not a crop,
 * get no lines. The mod must be booted first so the crop block and the plugin exist.
 */
package bramelix.growingitems.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;

import bramelix.growingitems.TestGame;
import bramelix.growingitems.crop.Growth;
import bramelix.growingitems.crop.ItemCropBlockEntity;
import bramelix.growingitems.init.ModBlocks;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;
import snownee.jade.impl.JadeHost;
import start.Start;

class GrowingJadePluginTest {
    @Test
    void jadeTellsWhatACropGrows() throws Exception {
        Start game = TestGame.boot();
        JadeHost jade = JadeHost.load();
        ItemStack potion = new ItemStack(Items.POTION);
        // A regeneration potion checks that the target's component data reaches the tooltip as its
        // own line.
        potion.set(DataComponents.POTION_CONTENTS, new PotionContents("regeneration"));

        assertEquals(List.of("Grows: Diamond", "Tier: Rare", "Soil: Farmland"), look(game, jade, 0, new ItemStack(Items.DIAMOND)));
        assertEquals(List.of("Grows: Nether Wart", "Tier: Common", "Soil: Soul Sand or Soul Soil"),
                look(game, jade, 1, new ItemStack(Items.NETHER_WART)));
        // Kelp's soil line adds that the farmland must be next to water.
        assertEquals(List.of("Grows: Kelp", "Tier: Common", "Soil: Farmland next to water"), look(game, jade, 2, new ItemStack(Items.KELP)));
        assertEquals(List.of("Grows: Potion", "Regeneration", "Tier: Common", "Soil: Farmland"), look(game, jade, 3, potion));
        // A crop placed without a target gives no tooltip at all.
        assertEquals(List.of(), look(game, jade, 4, null));
        game.level.setBlock(new BlockPos(10, 0, 0), Blocks.STONE.defaultBlockState(), 3);
        // Stone gives no lines, so the plugin answers only for item crops.
        assertEquals(List.of(), jade.tooltip(game.level, new BlockPos(10, 0, 0)));
    }

    private static List<String> look(Start game, JadeHost jade, int x, ItemStack target) {
        BlockPos pos = new BlockPos(2 * x, 0, 0); // apart, so no crop breaks another
        game.level.setBlock(pos, ModBlocks.ITEM_CROP.get().defaultBlockState(), 3);
        // The target goes through Growth.target, as a seed would set it.
        if (target != null) ((ItemCropBlockEntity) game.level.getBlockEntity(pos)).setTarget(Growth.target(target));
        return jade.tooltip(game.level, pos).stream().map(Component::getString).toList();
    }
}
