// Stand-in for Minecraft's SpecialModelRenderer: draws an item model in code from an argument taken from the stack.
package net.minecraft.client.renderer.special;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.serialization.MapCodec;

import java.util.function.Consumer;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.world.item.ItemStack;

import org.joml.Vector3fc;
import org.jspecify.annotations.Nullable;

public interface SpecialModelRenderer<T> {
    @Nullable T extractArgument(ItemStack stack);

    void submit(@Nullable T argument, PoseStack pose, SubmitNodeCollector collector, int light, int overlay, boolean hasFoil, int outlineColor);

    void getExtents(Consumer<Vector3fc> output);

    interface Unbaked<T> {
        MapCodec<? extends Unbaked<T>> type();

        SpecialModelRenderer<T> bake(BakingContext context);
    }

    record BakingContext() {}
}
