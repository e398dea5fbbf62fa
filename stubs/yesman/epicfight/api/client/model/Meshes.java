// Stand-in for Epic Fight's meshes.
package yesman.epicfight.api.client.model;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;

import yesman.epicfight.api.asset.AssetAccessor;

public final class Meshes {
    private static final Map<ResourceLocation, SkinnedMesh> MESHES = Map.of(
            ResourceLocation.parse("epicfight:entity/biped"), new SkinnedMesh("head", "body", "hat", "jacket", "leftSleeve", "rightSleeve", "leftPants", "rightPants"),
            ResourceLocation.parse("epicfight:entity/creeper"), new SkinnedMesh("head", "body"));

    private Meshes() {
    }

    public static AssetAccessor<SkinnedMesh> get(ResourceLocation id) {
        SkinnedMesh mesh = MESHES.get(id);
        return mesh == null ? null : () -> mesh;
    }
}
