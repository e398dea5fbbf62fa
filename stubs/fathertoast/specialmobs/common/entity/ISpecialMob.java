// Stand-in for Special Mobs' mob interface, with the mob data; either texture may be null.
package fathertoast.specialmobs.common.entity;

import net.minecraft.resources.ResourceLocation;

public interface ISpecialMob<T> {
    SpecialMobData getSpecialData();

    record SpecialMobData(float getRenderScale, ResourceLocation getTextureEyes, ResourceLocation getTextureOverlay) {
    }
}
