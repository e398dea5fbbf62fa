// Stand-in for Epic Fight's event that collects layer factories.
package yesman.epicfight.api.client.forgeevent;

import java.util.Map;
import java.util.function.Function;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;

import yesman.epicfight.client.renderer.patched.layer.PatchedLayer;

public record RegisterResourceLayersEvent(Map<ResourceLocation, Function<JsonObject, PatchedLayer<?, ?, ?, ?>>> providers) {
    public void register(ResourceLocation id, Function<JsonObject, PatchedLayer<?, ?, ?, ?>> provider) {
        this.providers.put(id, provider);
    }
}
