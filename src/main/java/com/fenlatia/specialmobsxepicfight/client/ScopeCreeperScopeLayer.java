/*
 * Draws the scope part of the Special Mobs scope creeper model onto the Head joint of Epic Fight's
 * animated armature. The part is built once for each layer instance, taken from the head of
 * ScopeCreeperModel's body layer. On each render the layer checks the entity type, finds the Head
 * joint and its pose matrix, and gets a texture for the entity. It then moves the pose stack to
 * that joint and draws the part with the given light.
 */
package com.fenlatia.specialmobsxepicfight.client;

import com.mojang.blaze3d.vertex.PoseStack;

import fathertoast.specialmobs.client.renderer.entity.model.ScopeCreeperModel;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.ForgeRegistries;

import yesman.epicfight.api.animation.Joint;
import yesman.epicfight.api.utils.math.MathUtils;
import yesman.epicfight.api.utils.math.OpenMatrix4f;
import yesman.epicfight.client.renderer.patched.layer.PatchedLayer;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public final class ScopeCreeperScopeLayer extends PatchedLayer<LivingEntity, LivingEntityPatch<LivingEntity>, EntityModel<LivingEntity>, RenderLayer<LivingEntity, EntityModel<LivingEntity>>> {
    /**
     * Only entities whose type key equals this id get the scope; every other entity returns before
     * any work is done.
     */
    private static final ResourceLocation SCOPE_CREEPER_ID = ResourceLocation.fromNamespaceAndPath("specialmobs", "scopecreeper");
    private static final String HEAD_JOINT_NAME = "Head";

    // The scope part is taken from the head of Special Mobs' ScopeCreeperModel.
    private final ModelPart scope = ScopeCreeperModel.createBodyLayer().m_171564_()
            .m_171324_("head")
            .m_171324_("scope");

    @Override
    protected void renderLayer(LivingEntityPatch<LivingEntity> entitypatch, LivingEntity entity, RenderLayer<LivingEntity, EntityModel<LivingEntity>> vanillaLayer, PoseStack poseMatrix, MultiBufferSource buffer, int packedLight, OpenMatrix4f[] poses, float bob, float yRot, float xRot, float partialTicks) {
        if (!isScopeCreeper(entity)) {
            return;
        }

        Joint headJoint = entitypatch.getArmature().searchJointByName(HEAD_JOINT_NAME);
        // Joint ids index the poses array. An armature with no Head joint draws nothing, and so
        // does one whose id is past the end of the array (for example id 12 with only 10 poses),
        // instead of throwing.
        if (headJoint == null || headJoint.getId() >= poses.length) {
            return;
        }

        ResourceLocation texture = Minecraft.m_91087_().m_91290_().m_114382_(entity).m_5478_(entity);
        // With no texture there is nothing to build the render type from, so the layer returns.
        if (texture == null) {
            return;
        }

        // This call is paired with the one after drawing, so the head transform and the mirror
        // below stay inside that pair.
        poseMatrix.m_85836_();
        MathUtils.mulStack(poseMatrix, poses[headJoint.getId()]);
        // Mirror X and Y to match the head joint's local orientation.
        poseMatrix.m_85841_(-1.0F, -1.0F, 1.0F);

        // The part is drawn with the entity's texture and packed light, and the overlay value
        // comes from LivingEntityRenderer for this entity.
        this.scope.m_104301_(poseMatrix, buffer.m_6299_(RenderType.m_110458_(texture)), packedLight,
                LivingEntityRenderer.m_115338_(entity, 0.0F));

        poseMatrix.m_85849_();
    }

    private static boolean isScopeCreeper(Entity entity) {
        // A type with no registry key gives null, which never equals the constant, so the check
        // fails.
        ResourceLocation entityId = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
        return SCOPE_CREEPER_ID.equals(entityId);
    }
}
