// Stand-in for Special Mobs' scope creeper model, with Minecraft's layer definition.
package fathertoast.specialmobs.client.renderer.entity.model;

import net.minecraft.client.model.geom.ModelPart;

public final class ScopeCreeperModel {
    private ScopeCreeperModel() {
    }

    public static LayerDefinition createBodyLayer() {
        return new LayerDefinition(new ModelPart("root", new ModelPart("head", new ModelPart("scope"))));
    }

    public record LayerDefinition(ModelPart m_171564_) {
    }
}
