package bramelix.growingitems.client;

import bramelix.growingitems.init.ModBlockEntities;

import com.mojang.serialization.MapCodec;

import java.util.function.BiConsumer;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

/** Client-side renderer registrations, handed to the loader through {@link MainClient}. */
public final class ModClient {
	private ModClient() {}

	/** Block-entity renderers. */
	public static void registerBlockRenderers(BlockRendererSink output) {
		// The renderer constructor is the provider, so a new ItemCropRenderer is built from each
		// context the loader passes.
		output.register(ModBlockEntities.ITEM_CROP.get(), ItemCropRenderer::new);
	}

	/** Special item-model renderers backing the json {@code special} models, keyed by id. */
	public static void registerSpecialModels(BiConsumer<Identifier, MapCodec> output) {
		// This id must match the type named in the json special models, or they cannot resolve
		// this renderer.
		output.accept(SeedIconRenderer.ID, SeedIconRenderer.MAP_CODEC);
	}

	/** Hook that registers a block-entity renderer for a block-entity type. */
	public interface BlockRendererSink {
		<T extends BlockEntity, S extends BlockEntityRenderState> void register(BlockEntityType<? extends T> type, BlockEntityRendererProvider<T, S> provider);
	}
}
