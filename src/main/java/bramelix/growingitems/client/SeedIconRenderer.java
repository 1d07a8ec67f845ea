package bramelix.growingitems.client;

import bramelix.growingitems.Constants;
import bramelix.growingitems.crop.Growth;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.serialization.MapCodec;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.special.SpecialModelRenderer;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;

import org.joml.Vector3f;
import org.joml.Vector3fc;
import org.jspecify.annotations.Nullable;

/**
 * Draws what a seed grows into as a small overlay on the seed's texture. Applied through the
 * {@code growingitems:seed_icon} special model; items that grow nothing get no overlay.
 */
public class SeedIconRenderer implements SpecialModelRenderer<ItemStack> {

	public static final Identifier ID = Constants.id("seed_icon");
	/**
	 * The unit codec means the json model carries no fields of its own.
	 */
	public static final MapCodec<Unbaked> MAP_CODEC = MapCodec.unit(new Unbaked());

	/** Access-ordered cache of icon stacks, dropping the least recently used past 512 entries. */
	private static final Map<ItemStackTemplate, ItemStack> CACHE = new LinkedHashMap<>(64, 0.75F, true) {
		@Override
		protected boolean removeEldestEntry(Map.Entry<ItemStackTemplate, ItemStack> eldest) {
			// This is checked after each insert, so the cache holds at most 512 entries.
			return size() > 512;
		}
	};

	/** Reused item state for the icon. */
	private final ItemStackRenderState item = new ItemStackRenderState();

	/**
	 * The argument handed to {@link #submit}: the icon to show, resolved (and cached) from the item, or
	 * {@code null} when there's nothing to draw.
	 */
	@Override
	public @Nullable ItemStack extractArgument(ItemStack stack) {
		// A null target becomes a null argument, and submit then skips drawing.
		var target = Growth.grows(stack);
		// With access order, a cache hit also marks the entry as most recently used. Each target
		// template maps to one stack that is reused across frames.
		return target == null ? null : CACHE.computeIfAbsent(target, ItemStackTemplate::create);
	}

	@Override
	public void submit(@Nullable ItemStack target, PoseStack pose, SubmitNodeCollector collector,
			int light, int overlay, boolean hasFoil, int outlineColor) {
		if (target == null || target.isEmpty())
			return;
		Minecraft minecraft = Minecraft.getInstance();
		// The shared item state is refreshed on every submit, using the GUI context and seed 0.
		minecraft.getItemModelResolver().updateForTopItem(this.item, target, ItemDisplayContext.GUI, minecraft.level, null, 0);

		pose.pushPose();
		pose.translate(0.66F, 0.66F, 0.75F);
		pose.scale(0.68F, 0.68F, 0.68F);
		this.item.submit(pose, collector, light, overlay, outlineColor);
		pose.popPose();
	}

	@Override
	public void getExtents(Consumer<Vector3fc> output) {
		// The extents always span the full unit cube, whatever the target is.
		output.accept(new Vector3f(0, 0, 0));
		output.accept(new Vector3f(1, 1, 1));
	}

	public record Unbaked() implements SpecialModelRenderer.Unbaked<ItemStack> {

		@Override
		public MapCodec<Unbaked> type() {
			return MAP_CODEC;
		}

		@Override
		public SpecialModelRenderer<ItemStack> bake(BakingContext context) {
			// Each bake builds its own renderer, so each baked model has its own reused item
			// state.
			return new SeedIconRenderer();
		}
	}
}
