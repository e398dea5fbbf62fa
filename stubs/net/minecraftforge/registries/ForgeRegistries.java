// Stand-in for Forge's registries: the id of each registered entity type.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;

public final class ForgeRegistries {
    public static final ForgeRegistry<EntityType> ENTITY_TYPES = new ForgeRegistry<>(new HashMap<>());

    private ForgeRegistries() {
    }

    public record ForgeRegistry<V>(Map<V, ResourceLocation> keys) {
        public ResourceLocation getKey(V value) {
            return this.keys.get(value);
        }
    }
}
