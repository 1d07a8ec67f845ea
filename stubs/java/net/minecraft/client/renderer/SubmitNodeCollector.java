// Stand-in for Minecraft's SubmitNodeCollector: records each item model submitted and its pose matrix.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;

import org.joml.Matrix4f;

public class SubmitNodeCollector {
    public final List<Submission> submissions = new ArrayList<>();

    public void submitItem(PoseStack pose, Identifier model) {
        submissions.add(new Submission(model, new Matrix4f(pose.last().pose())));
    }

    public record Submission(Identifier model, Matrix4f pose) {}
}
