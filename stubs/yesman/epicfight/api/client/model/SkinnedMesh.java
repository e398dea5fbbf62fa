// Stand-in for Epic Fight's skinned mesh.
package yesman.epicfight.api.client.model;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;

import yesman.epicfight.api.utils.math.OpenMatrix4f;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch.Armature;

public final class SkinnedMesh {
    private final Map<String, Boolean> hiddenParts = new LinkedHashMap<>();

    public SkinnedMesh(String... partNames) {
        for (String partName : partNames) {
            this.hiddenParts.put(partName, false);
        }
    }

    public void initialize() {
        this.hiddenParts.replaceAll((partName, hidden) -> false);
    }

    public boolean hasPart(String name) {
        return this.hiddenParts.containsKey(name);
    }

    public Part getPart(String name) {
        return hidden -> this.hiddenParts.put(name, hidden);
    }

    /**
     * Ignores color, armature and poses, giving one entry per shown part; Epic Fight's skins
     * vertices by joint poses.
     */
    public void draw(PoseStack poseStack, MultiBufferSource buffer, RenderType renderType, int packedLight, float r, float g, float b, float a, int overlay, Armature armature, OpenMatrix4f[] poses) {
        this.hiddenParts.forEach((partName, hidden) -> {
            if (!hidden) {
                buffer.m_6299_(renderType).part(partName, poseStack.pose(), packedLight, overlay);
            }
        });
    }

    public interface Part {
        void setHidden(boolean hidden);
    }
}
