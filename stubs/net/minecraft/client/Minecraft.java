// Stand-in for the Minecraft client, with its entity render dispatcher.
package net.minecraft.client;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public record Minecraft(EntityRenderDispatcher m_91290_) {
    private static final Minecraft INSTANCE = new Minecraft(new EntityRenderDispatcher(new HashMap<>()));

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    /**
     * Filled by callers, not from Minecraft's registered renderer providers.
     */
    public record EntityRenderDispatcher(Map<EntityType, EntityRenderer> renderers) {
        public EntityRenderer m_114382_(Entity entity) {
            return this.renderers.get(entity.m_6095_());
        }
    }

    public interface EntityRenderer {
        ResourceLocation m_5478_(Entity entity);
    }
}
