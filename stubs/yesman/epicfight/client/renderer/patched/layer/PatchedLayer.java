// Stand-in for Epic Fight's mesh layer; the host draws it as an added layer.
package yesman.epicfight.client.renderer.patched.layer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.LivingEntity;

import yesman.epicfight.api.utils.math.OpenMatrix4f;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public abstract class PatchedLayer<E extends LivingEntity, T extends LivingEntityPatch<E>, M, R> {
    public void render(LivingEntityPatch<?> entitypatch, PoseStack poseStack, MultiBufferSource buffer, int packedLight, OpenMatrix4f[] poses) {
        // Passes a null vanilla layer and zero bob, angles and ticks, unlike Epic Fight's
        // renderer.
        this.renderLayer((T) entitypatch, (E) entitypatch.getOriginal(), null, poseStack, buffer, packedLight, poses, 0.0F, 0.0F, 0.0F, 0.0F);
    }

    protected abstract void renderLayer(T entitypatch, E entity, R vanillaLayer, PoseStack poseStack, MultiBufferSource buffer, int packedLight, OpenMatrix4f[] poses, float bob, float yRot, float xRot, float partialTicks);
}
