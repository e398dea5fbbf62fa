// Stand-in for Minecraft's living-entity renderer, for mobs that are never hurt.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;

public final class LivingEntityRenderer {
    private LivingEntityRenderer() {
    }

    public static int m_115338_(LivingEntity entity, float whiteFlash) {
        return (int) (whiteFlash * 15.0F) | OverlayTexture.f_118083_;
    }
}
