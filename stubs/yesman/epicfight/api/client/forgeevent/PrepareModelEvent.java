// Stand-in for Epic Fight's event before a mesh is drawn.
package yesman.epicfight.api.client.forgeevent;

import com.mojang.blaze3d.vertex.PoseStack;

import yesman.epicfight.api.client.model.SkinnedMesh;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public record PrepareModelEvent(LivingEntityPatch<?> getEntityPatch, SkinnedMesh getMesh, PoseStack getPoseStack) {
}
