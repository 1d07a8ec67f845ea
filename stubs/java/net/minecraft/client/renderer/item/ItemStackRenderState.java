// Stand-in for Minecraft's ItemStackRenderState: the model layers an item model resolver filled in, submitted in order.
package net.minecraft.client.renderer.item;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.SubmitNodeCollector;

public class ItemStackRenderState {
    private final List<Layer> layers = new ArrayList<>();

    void add(Layer layer) {
        layers.add(layer);
    }

    public void clear() {
        layers.clear();
    }

    public boolean isEmpty() {
        return layers.isEmpty();
    }

    public void submit(PoseStack pose, SubmitNodeCollector collector, int light, int overlay, int outlineColor) {
        for (Layer layer : layers) {
            // Layers are submitted with the pose as given; no per-layer display transform is
            // applied first.
            layer.submit(pose, collector, light, overlay, outlineColor);
        }
    }

    interface Layer {
        void submit(PoseStack pose, SubmitNodeCollector collector, int light, int overlay, int outlineColor);
    }
}
