/*
 * Registers three Epic Fight resource layer factories under this mod's id when the registration
 * event fires. Two of them read a mesh id from the layer JSON and build a
 * SpecialMobPatchedTextureLayer in overlay or eyes mode. The scope layer factory ignores the JSON.
 */
package com.fenlatia.specialmobsxepicfight.client;

import com.google.gson.JsonObject;

import com.fenlatia.specialmobsxepicfight.SpecialMobsEpicFightMod;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.client.forgeevent.RegisterResourceLayersEvent;
import yesman.epicfight.api.client.model.Meshes;
import yesman.epicfight.api.client.model.SkinnedMesh;

@Mod.EventBusSubscriber(modid = SpecialMobsEpicFightMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class SpecialMobsEpicFightResourceLayers {
    private static final ResourceLocation OVERLAY_LAYER_ID = ResourceLocation.fromNamespaceAndPath(SpecialMobsEpicFightMod.MOD_ID,
            "special_overlay");
    private static final ResourceLocation EYES_LAYER_ID = ResourceLocation.fromNamespaceAndPath(SpecialMobsEpicFightMod.MOD_ID,
            "special_eyes");
    private static final ResourceLocation SCOPE_CREEPER_SCOPE_LAYER_ID = ResourceLocation.fromNamespaceAndPath(SpecialMobsEpicFightMod.MOD_ID,
            "scope_creeper_scope");

    private SpecialMobsEpicFightResourceLayers() {
    }

    @SubscribeEvent
    public static void onRegisterResourceLayers(RegisterResourceLayersEvent event) {
        // Each lambda builds a new layer object from the JSON object it receives.
        event.register(OVERLAY_LAYER_ID, json -> createOverlayLayer(json));
        event.register(EYES_LAYER_ID, json -> createEyesLayer(json));
        event.register(SCOPE_CREEPER_SCOPE_LAYER_ID, json -> new ScopeCreeperScopeLayer());
    }

    private static SpecialMobPatchedTextureLayer createOverlayLayer(JsonObject json) {
        return new SpecialMobPatchedTextureLayer(readMesh(json), SpecialMobPatchedTextureLayer.TextureMode.OVERLAY);
    }

    private static SpecialMobPatchedTextureLayer createEyesLayer(JsonObject json) {
        return new SpecialMobPatchedTextureLayer(readMesh(json), SpecialMobPatchedTextureLayer.TextureMode.EYES);
    }

    private static AssetAccessor<? extends SkinnedMesh> readMesh(JsonObject json) {
        // The JSON must have a "mesh" entry, which GsonHelper.m_13906_ reads by that key and
        // ResourceLocation.parse turns into a mesh id.
        ResourceLocation meshId = ResourceLocation.parse(GsonHelper.m_13906_(json, "mesh"));
        AssetAccessor<? extends SkinnedMesh> accessor = Meshes.get(meshId);
        // An unknown mesh id throws here with the id in the message, instead of creating a layer
        // that has no mesh to draw.
        if (accessor == null) {
            throw new IllegalArgumentException("Unknown Epic Fight mesh: " + meshId);
        }
        return accessor;
    }
}
