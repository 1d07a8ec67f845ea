/*
 * Renders item crops of every age through the block entity dispatcher and reads back what each one
 * submits. Ages 0 and 1 draw nothing. From age 2 on, the target item is drawn once, centred over
 * the block, and each older age draws it larger and higher than the last. By age 7 it is drawn
 * above full size and more than half a block up.
 */
package bramelix.growingitems.client;

import static org.junit.jupiter.api.Assertions.*;

import bramelix.growingitems.TestGame;
import bramelix.growingitems.crop.ItemCropBlockEntity;
import bramelix.growingitems.init.ModBlocks;

import java.util.List;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

import start.Start;

class ItemCropRendererTest {
    @Test
    void theTargetFloatsAboveTheCropFromAgeTwoGrowingWithAge() throws Exception {
        Start game = TestGame.boot();
        // the game builds its block entity renderers from what RegisterRenderers handed it
        BlockEntityRenderDispatcher dispatcher = new BlockEntityRenderDispatcher();
        // Both start at 0, so the first drawn age, 2, only needs a positive scale and height.
        float lastScale = 0, lastHeight = 0;
        for (int age = 0; age <= 7; age++) {
            // Crops sit two blocks apart along x, one per age, so each has a block entity of its
            // own.
            BlockPos pos = new BlockPos(age * 2, 0, 4);
            game.level.setBlock(pos, ModBlocks.ITEM_CROP.get().getStateForAge(age), Block.UPDATE_CLIENTS);
            ItemCropBlockEntity crop = (ItemCropBlockEntity) game.level.getBlockEntity(pos);
            crop.setTarget(new ItemStackTemplate(Items.DIAMOND));
            SubmitNodeCollector collector = new SubmitNodeCollector();
            // The 0.5 is the partial tick handed to the renderer, with a default camera state.
            dispatcher.render(List.of(crop), 0.5F, new CameraRenderState(), collector);
            if (age < 2) {
                assertEquals(List.of(), collector.submissions, "age " + age);
                continue;
            }
            assertEquals(1, collector.submissions.size());
            SubmitNodeCollector.Submission item = collector.submissions.getFirst();
            assertEquals(Identifier.withDefaultNamespace("item/diamond"), item.model());
            // The translation is taken relative to the block's corner, so 0.5 on x and z means
            // centred on the block.
            Vector3f at = item.pose().getTranslation(new Vector3f()).sub(pos.getX(), pos.getY(), pos.getZ());
            float scale = item.pose().getScale(new Vector3f()).y;
            assertEquals(0.5F, at.x, 1e-4F);
            assertEquals(0.5F, at.z, 1e-4F);
            // The checks are strict, so an age whose size or height equals the previous one fails.
            assertTrue(scale > lastScale && at.y > lastHeight, "bigger and higher at age " + age);
            lastScale = scale;
            lastHeight = at.y;
        }
        // After the loop these hold the values from age 7, the ripe crop.
        assertTrue(lastScale > 1 && lastHeight > 0.5F, "full size above the ripe crop");
    }
}
