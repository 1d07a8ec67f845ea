// Stand-in for Minecraft's BlockEntityRenderDispatcher: renderers built from the registered providers draw block entities.
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class BlockEntityRenderDispatcher {
    private static final Map<BlockEntityType<?>, BlockEntityRendererProvider<?, ?>> PROVIDERS = new HashMap<>();
    private final Map<BlockEntityType<?>, BlockEntityRenderer<?, ?>> renderers = new HashMap<>();

    public static void register(BlockEntityType<?> type, BlockEntityRendererProvider<?, ?> provider) {
        PROVIDERS.put(type, provider);
    }

    public BlockEntityRenderDispatcher() {
        var context = new BlockEntityRendererProvider.Context(Minecraft.getInstance().getItemModelResolver());
        PROVIDERS.forEach((type, provider) -> renderers.put(type, provider.create(context)));
    }

    public void render(Iterable<? extends BlockEntity> blockEntities, float partialTicks, CameraRenderState camera, SubmitNodeCollector collector) {
        for (BlockEntity blockEntity : blockEntities) {
            BlockEntityRenderer<?, ?> renderer = renderers.get(blockEntity.getType());
            // Each block entity with a renderer is drawn, with none of the view-distance or
            // shouldRender checks Minecraft makes first.
            if (renderer != null) render(renderer, blockEntity, partialTicks, camera, collector);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E extends BlockEntity, S extends BlockEntityRenderState> void render(BlockEntityRenderer<E, S> renderer, BlockEntity blockEntity, float partialTicks, CameraRenderState camera, SubmitNodeCollector collector) {
        S state = renderer.createRenderState();
        // The crumbling overlay is always null here, while Minecraft passes one for a block being
        // broken.
        renderer.extractRenderState((E) blockEntity, state, partialTicks, camera.pos, null);
        PoseStack pose = new PoseStack();
        // each block entity draws in its block's own frame, seen from the camera
        pose.translate((float) (state.blockPos.getX() - camera.pos.x), (float) (state.blockPos.getY() - camera.pos.y), (float) (state.blockPos.getZ() - camera.pos.z));
        renderer.submit(state, pose, collector, camera);
    }
}
