/*
 * Draws item stacks as the inventory does and reads the submitted models. It checks that a seed
 * carrying a diamond target draws the seed model and then the diamond model, scaled down and moved
 * toward a corner. A seed with no target draws only its own model, and so does the Blank Seed.
 * TestGame.boot must run first so the mod's items and the seed_icon renderer are registered.
 */
package bramelix.growingitems.client;

import static org.junit.jupiter.api.Assertions.*;

import bramelix.growingitems.TestGame;
import bramelix.growingitems.crop.Growth;
import bramelix.growingitems.init.ModItems;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.Items;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;


class SeedIconRendererTest {
    @Test
    void onlyASeedWithATargetShowsItsIconInTheCorner() throws Exception {
        TestGame.boot();
        // Growth.seed gives an Item Seed carrying the diamond as its target.
        List<SubmitNodeCollector.Submission> seed = draw(Growth.seed(new ItemStackTemplate(Items.DIAMOND)));
        assertEquals(List.of(Identifier.parse("growingitems:item/item_seed"), Identifier.parse("minecraft:item/diamond")),
                seed.stream().map(SubmitNodeCollector.Submission::model).toList());
        // The second submission is the small target icon; its translation and scale are the fixed
        // corner placement.
        Vector3f corner = seed.get(1).pose().getTranslation(new Vector3f());
        assertTrue(corner.equals(new Vector3f(0.66F, 0.66F, 0.75F), 1e-5F), corner.toString());
        assertEquals(0.68F, seed.get(1).pose().getScale(new Vector3f()).x, 1e-5F);

        // An Item Seed made straight from its item has no target, so only the seed model is drawn.
        assertEquals(List.of(Identifier.parse("growingitems:item/item_seed")),
                draw(new ItemStack(ModItems.ITEM_SEED.get())).stream().map(SubmitNodeCollector.Submission::model).toList());
        assertEquals(List.of(Identifier.parse("growingitems:item/blank_seed")),
                draw(new ItemStack(ModItems.BLANK_SEED.get())).stream().map(SubmitNodeCollector.Submission::model).toList());
    }

    /** Draws a stack in the inventory as the game does: its item model resolved, then submitted. */
    private static List<SubmitNodeCollector.Submission> draw(ItemStack stack) {
        ItemStackRenderState state = new ItemStackRenderState();
        // The resolver gets no entity or level and a seed of 0, as for a plain inventory slot.
        Minecraft.getInstance().getItemModelResolver().updateForTopItem(state, stack, ItemDisplayContext.GUI, null, null, 0);
        SubmitNodeCollector collector = new SubmitNodeCollector();
        // 0xF000F0 is the packed light value for full block and sky light, so brightness plays no
        // part.
        state.submit(new PoseStack(), collector, 0xF000F0, OverlayTexture.NO_OVERLAY, 0);
        return collector.submissions;
    }
}
