/*
 * Draws the mod's seed and watering-can items through one shared custom item renderer. Every draw
 * copies the stack, stamps a custom model data value that chooses a model variant, and renders
 * that copy. Cans pick flat, held or pouring by display context and by whether a player is using
 * that exact stack. Seeds also show a small cached icon of what they grow, in GUI and item-frame
 * views.
 */
package bramelix.growingitems.client;

import bramelix.growingitems.can.WateringCanItem;
import bramelix.growingitems.crop.Growth;
import bramelix.growingitems.crop.SeedTarget;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomModelData;

public final class GrowingItemRenderer {
    /**
     * Custom model data values that part stamps on the copy to select a model variant.
     */
    public static final int FLAT = 1;
    public static final int HELD = 2;
    public static final int POURING = 3;

    // Access-ordered cache of overlay icons, evicting the least recently used beyond 512 entries
    private static final Map<SeedTarget, ItemStack> ICONS = new LinkedHashMap<>(64, 0.75F, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<SeedTarget, ItemStack> eldest) {
            return size() > 512;
        }
    };

    private static BlockEntityWithoutLevelRenderer bewlr;

    private GrowingItemRenderer() {}

    /**
     * Built on the first call and reused afterwards; each of its draws goes to render.
     */
    public static BlockEntityWithoutLevelRenderer bewlr() {
        if (bewlr == null) {
            Minecraft mc = Minecraft.getInstance();
            bewlr = new BlockEntityWithoutLevelRenderer(mc.getBlockEntityRenderDispatcher(), mc.getEntityModels()) {
                @Override
                public void renderByItem(ItemStack stack, ItemDisplayContext context, PoseStack pose, MultiBufferSource buffer, int light, int overlay) {
                    render(stack, context, pose, buffer, light, overlay);
                }
            };
        }
        return bewlr;
    }

    public static void render(ItemStack stack, ItemDisplayContext context, PoseStack pose, MultiBufferSource buffer, int light, int overlay) {
        Minecraft mc = Minecraft.getInstance();
        if (stack.getItem() instanceof WateringCanItem) {
            // In a GUI slot a can is FLAT even mid-pour; elsewhere it is POURING while any player
            // uses this stack, else HELD. Cans return here, so they never get the overlay.
            part(mc, stack, context == ItemDisplayContext.GUI ? FLAT : pouring(mc, stack) ? POURING : HELD, context, pose, buffer, light, overlay);
            return;
        }
        part(mc, stack, FLAT, context, pose, buffer, light, overlay);

        // Draw the item the seed grows as a small overlay in the corner
        SeedTarget target = Growth.grows(stack);
        if (target != null && (context == ItemDisplayContext.GUI || context == ItemDisplayContext.FIXED)) {
            ItemStack icon = ICONS.computeIfAbsent(target, SeedTarget::create);
            pose.pushPose();
            // Scaling by 0.68 turns the icon's -0.5..0.5 span into ±0.34, so the 0.66 centre
            // covers 0.32..1.0 on x and y, the slot's top-right; z 0.75 draws it in front of the
            // seed.
            pose.translate(0.66F, 0.66F, 0.75F);
            pose.scale(0.68F, 0.68F, 0.68F);
            mc.getItemRenderer().renderStatic(icon, ItemDisplayContext.GUI, light, overlay, pose, buffer, mc.level, 0);
            pose.popPose();
        }
    }

    private static void part(Minecraft mc, ItemStack stack, int model, ItemDisplayContext context, PoseStack pose, MultiBufferSource buffer, int light, int overlay) {
        // Works on a copy so the stamped model data never reaches the real stack; the baked model
        // is then resolved for that copy.
        ItemStack copy = stack.copy();
        copy.set(DataComponents.CUSTOM_MODEL_DATA, new CustomModelData(model));
        BakedModel baked = mc.getItemRenderer().getModel(copy, mc.level, null, 0);
        boolean left = context == ItemDisplayContext.FIRST_PERSON_LEFT_HAND
                || context == ItemDisplayContext.THIRD_PERSON_LEFT_HAND;
        pose.pushPose();
        // Recentres on the unit cube the custom renderer draws into, before the item renderer
        // offsets again.
        pose.translate(0.5F, 0.5F, 0.5F);
        mc.getItemRenderer().render(copy, context, left, pose, buffer, light, overlay, baked);
        pose.popPose();
    }

    private static boolean pouring(Minecraft mc, ItemStack stack) {
        // With no level loaded there are no players to check, so the can reads as not pouring.
        if (mc.level == null) {
            return false;
        }
        for (Player player : mc.level.players()) {
            // Reference comparison: only the very instance in use counts, not a copy with equal
            // contents.
            if (player.isUsingItem() && (player.getUseItem() == stack || player.getItemInHand(player.getUsedItemHand()) == stack)) {
                return true;
            }
        }
        return false;
    }
}
