/*
 * Changes how Special Mobs entities are drawn when Epic Fight fires its model preparation event.
 * Entities whose registry id is outside the specialmobs namespace are ignored. For giant and mini
 * variants, the event's pose stack is scaled by the mob's render scale. After that, any of six
 * wear parts that are present in the mesh are hidden.
 */
package com.fenlatia.specialmobsxepicfight.client;

import com.fenlatia.specialmobsxepicfight.SpecialMobsEpicFightMod;

import fathertoast.specialmobs.common.entity.ISpecialMob;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import yesman.epicfight.api.client.forgeevent.PrepareModelEvent;
import yesman.epicfight.api.client.model.SkinnedMesh;

@Mod.EventBusSubscriber(modid = SpecialMobsEpicFightMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class SpecialMobsEpicFightClient {
    private static final String SPECIAL_MOBS_NAMESPACE = "specialmobs";
    private static final String GIANT_NAME_TOKEN = "giant";
    private static final String MINI_NAME_TOKEN = "mini";

    /**
     * A part is hidden only if the mesh has it, so a mesh that lacks some of these names is
     * handled without error.
     */
    private static final String[] HIDDEN_WEAR_PARTS = {
            "hat",
            "jacket",
            "leftSleeve",
            "rightSleeve",
            "leftPants",
            "rightPants"
    };

    private SpecialMobsEpicFightClient() {
    }

    @SubscribeEvent
    public static void onPrepareModel(PrepareModelEvent event) {
        Entity entity = event.getEntityPatch().getOriginal();
        ResourceLocation entityId = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
        // A null registry key also returns here, before the key is used below.
        if (entityId == null || !SPECIAL_MOBS_NAMESPACE.equals(entityId.m_135827_())) {
            return;
        }

        // Giant and mini variants are scaled to their render scale.
        applyScaledVariantRenderScale(event, entity, entityId);

        SkinnedMesh mesh = event.getMesh();
        // Only parts that were actually hidden are counted, so the debug line is skipped when the
        // mesh has none of them.
        int hidden = 0;
        for (String partName : HIDDEN_WEAR_PARTS) {
            if (mesh.hasPart(partName)) {
                mesh.getPart(partName).setHidden(true);
                hidden++;
            }
        }
        if (hidden > 0) {
            SpecialMobsEpicFightMod.LOGGER.debug("Hid {} Epic Fight wear part(s) for {}", hidden, entityId);
        }
    }

    private static void applyScaledVariantRenderScale(PrepareModelEvent event, Entity entity, ResourceLocation entityId) {
        // Both conditions must hold: the entity must expose special data, and its id path must
        // contain the giant or mini token.
        if (!(entity instanceof ISpecialMob<?> specialMob) || !shouldApplyRenderScale(entityId)) {
            return;
        }

        float renderScale = specialMob.getSpecialData().getRenderScale();
        // Scales within 0.001 of 1.0 count as unscaled and are skipped. For example, 1.0005
        // returns here, while 1.5 scales the stack by 1.5 on all three axes.
        if (Math.abs(renderScale - 1.0F) < 0.001F) {
            return;
        }

        event.getPoseStack().m_85841_(renderScale, renderScale, renderScale);
        SpecialMobsEpicFightMod.LOGGER.debug("Applied render scale {} for {}", renderScale, entityId);
    }

    private static boolean shouldApplyRenderScale(ResourceLocation entityId) {
        String path = entityId.m_135815_();
        // contains matches the token anywhere in the path, not only as a prefix or a whole word.
        return path.contains(GIANT_NAME_TOKEN) || path.contains(MINI_NAME_TOKEN);
    }
}
