/*
 * Draws an extra textured pass over a Special Mobs entity's Epic Fight skinned mesh, using either
 * the eyes texture or the overlay texture from the mob's special data. The layer is built with a
 * mesh accessor and a TextureMode. At render time the mode supplies the texture, the render type
 * and whether to use full brightness. The mesh is then drawn with the entity's armature and
 * current pose matrices, so the pass follows the animation.
 */
package com.fenlatia.specialmobsxepicfight.client;

import com.mojang.blaze3d.vertex.PoseStack;

import fathertoast.specialmobs.common.entity.ISpecialMob;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.client.model.SkinnedMesh;
import yesman.epicfight.api.utils.math.OpenMatrix4f;
import yesman.epicfight.client.renderer.patched.layer.PatchedLayer;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public final class SpecialMobPatchedTextureLayer extends PatchedLayer<LivingEntity, LivingEntityPatch<LivingEntity>, EntityModel<LivingEntity>, RenderLayer<LivingEntity, EntityModel<LivingEntity>>> {
    /**
     * Each mode decides which special-data texture to read and which RenderType factory to draw it
     * with. Only EYES overrides isFullBright, so OVERLAY keeps the light passed in.
     */
    public enum TextureMode {
        EYES {
            @Override
            ResourceLocation getTexture(ISpecialMob<?> specialMob) {
                return specialMob.getSpecialData().getTextureEyes();
            }

            @Override
            RenderType createRenderType(ResourceLocation texture) {
                return RenderType.m_110488_(texture);
            }

            @Override
            boolean isFullBright() {
                return true;
            }
        },
        OVERLAY {
            @Override
            ResourceLocation getTexture(ISpecialMob<?> specialMob) {
                return specialMob.getSpecialData().getTextureOverlay();
            }

            @Override
            RenderType createRenderType(ResourceLocation texture) {
                return RenderType.m_110458_(texture);
            }
        };

        /**
         * The result may be null. renderLayer treats null as no texture for this mob and draws
         * nothing.
         */
        abstract ResourceLocation getTexture(ISpecialMob<?> specialMob);

        abstract RenderType createRenderType(ResourceLocation texture);

        boolean isFullBright() {
            return false;
        }
    }

    /**
     * The accessor's get() is called on every render, not at construction.
     */
    private final AssetAccessor<? extends SkinnedMesh> meshAccessor;
    private final TextureMode textureMode;

    public SpecialMobPatchedTextureLayer(AssetAccessor<? extends SkinnedMesh> meshAccessor, TextureMode textureMode) {
        this.meshAccessor = meshAccessor;
        this.textureMode = textureMode;
    }

    @Override
    protected void renderLayer(LivingEntityPatch<LivingEntity> entitypatch, LivingEntity entity, RenderLayer<LivingEntity, EntityModel<LivingEntity>> vanillaLayer, PoseStack poseMatrix, MultiBufferSource buffer, int packedLight, OpenMatrix4f[] poses, float bob, float yRot, float xRot, float partialTicks) {
        // Entities that are not ISpecialMob have no special data to read, so nothing is drawn for
        // them.
        if (!(entity instanceof ISpecialMob<?> specialMob)) {
            return;
        }

        ResourceLocation texture = this.textureMode.getTexture(specialMob);
        if (texture == null) {
            return;
        }

        SkinnedMesh mesh = this.meshAccessor.get();
        RenderType renderType = this.textureMode.createRenderType(texture);
        // 15728640 is packed light with full sky light and no block light.
        int light = this.textureMode.isFullBright() ? 15728640 : packedLight;

        // All four colour factors are 1.0, so the texture is drawn untinted and at full alpha.
        // Passing the armature and poses gives this pass the same skinning as the animated body.
        mesh.draw(poseMatrix, buffer, renderType, light, 1.0F, 1.0F, 1.0F, 1.0F, OverlayTexture.f_118083_, entitypatch.getArmature(), poses);
    }
}
