// Stand-in for Minecraft's model part.
package net.minecraft.client.model.geom;

import java.util.stream.Stream;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource.VertexConsumer;

public record ModelPart(String name, ModelPart... children) {
    public ModelPart m_171324_(String name) {
        return Stream.of(this.children).filter(child -> child.name.equals(name)).findFirst().orElseThrow();
    }

    /**
     * Draws no children or own transform, unlike Minecraft's.
     */
    public void m_104301_(PoseStack poseStack, VertexConsumer consumer, int light, int overlay) {
        consumer.part(this.name, poseStack.pose(), light, overlay);
    }
}
