// Stand-in for Minecraft's buffer source, with the vertex consumer that takes drawn parts.
package net.minecraft.client.renderer;

import org.joml.Matrix4f;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType renderType);

    interface VertexConsumer {
        void part(String name, Matrix4f pose, int light, int overlay);
    }
}
