/*
 * Draws a crop's item above its block, sized and raised by the crop's age. extractRenderState
 * copies the age, a per-position time value and the resolved item model into the reusable State.
 * submit then reads only that State to place, spin, bob and scale the item. An item state cleared
 * for young crops makes submit draw nothing.
 */
package bramelix.growingitems.client;

import bramelix.growingitems.crop.ItemCropBlock;
import bramelix.growingitems.crop.ItemCropBlockEntity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

/**
 * Renders the crop's item floating above it from {@link #FIRST_AGE} on, growing in size and height with the crop's
 * age while it slowly bobs and spins.
 */
public class ItemCropRenderer implements BlockEntityRenderer<ItemCropBlockEntity, ItemCropRenderer.State> {

	/** First crop age at which the item is drawn; younger stems show no item. */
	private static final int FIRST_AGE = 2;

	/**
	 * Fills State.item from the crop's display stack in extractRenderState.
	 */
	private final ItemModelResolver itemModels;

	/**
	 * Per-frame snapshot passed from extractRenderState to submit; time is in ticks, including the
	 * partial tick.
	 */
	public static class State extends BlockEntityRenderState {
		final ItemStackRenderState item = new ItemStackRenderState();
		int age;
		float time;
	}

	public ItemCropRenderer(BlockEntityRendererProvider.Context context) {
		this.itemModels = context.itemModelResolver();
	}

	@Override
	public State createRenderState() {
		return new State();
	}

	@Override
	public void extractRenderState(ItemCropBlockEntity crop, State state, float partialTicks, Vec3 cameraPos, ModelFeatureRenderer.@Nullable CrumblingOverlay crumbling) {
		BlockEntityRenderer.super.extractRenderState(crop, state, partialTicks, cameraPos, crumbling);
		BlockState blockState = crop.getBlockState();
		// Falls back to age 0 when the block is not an ItemCropBlock; 0 is below FIRST_AGE, so the
		// item is cleared and nothing is drawn.
		state.age = blockState.getBlock() instanceof ItemCropBlock itemCrop ? itemCrop.getAge(blockState) : 0;
		long gameTime = crop.getLevel() == null ? 0L : crop.getLevel().getGameTime();
		// offset by position so neighbouring crops don't spin in sync
		state.time = gameTime + partialTicks + Math.floorMod(crop.getBlockPos().hashCode(), 997);
		// floorMod keeps the position offset within 0..996 even for negative hash codes. Clearing
		// the item below FIRST_AGE is what makes submit return early.
		if (state.age < FIRST_AGE)
			state.item.clear();
		else
			this.itemModels.updateForTopItem(state.item, crop.display(), ItemDisplayContext.GROUND, crop.getLevel(), null, (int) crop.getBlockPos().asLong());
	}

	@Override
	public void submit(State state, PoseStack pose, SubmitNodeCollector collector, CameraRenderState camera) {
		if (state.item.isEmpty())
			return;
		// Maps ages 2..7 onto 0..1; age 2 gives scale 0.45, height 0.12 and no bob, while age 7
		// gives scale 1.3, height 0.54 and a bob of ±0.025.
		float growth = (state.age - FIRST_AGE) / 5.0F;
		float scale = 0.45F + growth * 0.85F;
		// sin(time / 12) repeats about every 75 ticks.
		float bob = Mth.sin(state.time / 12.0F) * 0.025F * growth;
		pose.pushPose();
		pose.translate(0.5F, 0.12F + growth * 0.42F + bob, 0.5F);
		// At 1.5 degrees per tick, the item makes one full turn every 240 ticks.
		pose.rotateDegrees(Axis.YP, state.time * 1.5F);
		pose.scale(scale, scale, scale);
		state.item.submit(pose, collector, state.lightCoords, OverlayTexture.NO_OVERLAY, 0);
		pose.popPose();
	}
}
