/*
 * Checks the mod as Host loads it: one Host built before all tests shares its layer factories and
 * handlers, and each test spawns mobs, renders them and compares the Drawn records in order,
 * counted against the biped's eight and the creeper's two mesh parts.
 */
package com.fenlatia.specialmobsxepicfight;

import static example.Host.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;

import com.google.gson.JsonObject;

import example.Host;

import fathertoast.specialmobs.common.entity.ISpecialMob.SpecialMobData;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix4f;
import org.junit.jupiter.api.*;

import yesman.epicfight.api.animation.Joint;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch.Armature;

class SpecialMobsEpicFightTest {
    private static final ResourceLocation TEXTURE = ResourceLocation.parse("test:mob.png");
    private static final SpecialMobData SCOPE_CREEPER = new SpecialMobData(1.0F, ResourceLocation.parse("test:eyes.png"), ResourceLocation.parse("test:overlay.png"));

    private static Host host;

    @BeforeAll
    static void load() throws Exception {
        host = new Host();
    }

    /**
     * Always the creeper mesh and scopecreeper layers; only id, data and armature vary.
     */
    private static List<Drawn> draw(String id, SpecialMobData data, Armature armature) throws Exception {
        return host.render(host.spawn(id, TEXTURE, data), CREEPER, armature, host.layersFor("scopecreeper"));
    }

    @Test
    void modsTomlNamesTheModClass() {
        assertInstanceOf(SpecialMobsEpicFightMod.class, host.mod);
    }

    @Test
    void eachLayerFileBuildsItsRegisteredLayerAndAnUnknownMeshFails() throws Exception {
        assertEquals(3, host.layersFor("scopecreeper").size());
        var json = new JsonObject();
        json.addProperty("mesh", "epicfight:entity/nothing");
        var eyesLayer = host.layerTypes.get(ResourceLocation.parse("specialmobs_epicfight:special_eyes"));
        // The eyes factory checks its mesh when building, naming the missing id in the exception.
        assertTrue(assertThrows(IllegalArgumentException.class, () -> eyesLayer.apply(json)).getMessage().contains("epicfight:entity/nothing"));
    }

    @Test
    void specialMobsLoseWearPartsAndGiantsAndMinisAreScaled() throws Exception {
        assertBiped("specialmobs:giantzombie", 1.5F, 1.5F, false);
        assertBiped("specialmobs:minizombie", 0.5F, 0.5F, false);
        // Not in the specialmobs namespace: scale 1.5 is ignored and all eight parts are drawn.
        assertBiped("minecraft:giant", 1.5F, 1.0F, true);
        // Data 1.0005 is expected drawn at scale 1, wear parts still hidden.
        assertBiped("specialmobs:giantzombie", 1.0005F, 1.0F, false);
        // A husk zombie is expected unscaled despite data 1.5.
        assertBiped("specialmobs:huskzombie", 1.5F, 1.0F, false);
        // An unregistered type counts as no Special Mobs mob.
        assertBiped(null, 1.5F, 1.0F, true);
    }

    private static void assertBiped(String id, float renderScale, float drawnScale, boolean wearDrawn) throws Exception {
        var drawn = host.render(host.spawn(id, TEXTURE, new SpecialMobData(renderScale, null, null)), BIPED, ARMATURE, List.of());
        // 8 is the biped's full part list; 2 means only head and body remain.
        assertEquals(wearDrawn ? 8 : 2, drawn.size(), id);
        drawn.forEach(part -> assertEquals(drawnScale, part.pose().m00(), id));
    }

    @Test
    void textureLayersRedrawTheMeshWithTheMobsTextures() throws Exception {
        var drawn = draw("specialmobs:scopecreeper", SCOPE_CREEPER, ARMATURE);
        // 0 and 1 are the base head and body; the eyes layer follows with a fixed light of its
        // own.
        assertEquals(new Drawn(RenderType.m_110488_(SCOPE_CREEPER.getTextureEyes()), "head", new Matrix4f(), 15728640, OverlayTexture.f_118083_), drawn.get(2));
        assertEquals(new Drawn(RenderType.m_110458_(SCOPE_CREEPER.getTextureOverlay()), "head", new Matrix4f(), LIGHT, OverlayTexture.f_118083_), drawn.get(4));

        // Without textures, or with no mob data, only the base head and body are drawn.
        assertEquals(2, draw("specialmobs:blindingcreeper", new SpecialMobData(1.0F, null, null), ARMATURE).size());
        assertEquals(2, draw("minecraft:creeper", null, ARMATURE).size());
    }

    @Test
    void scopeIsDrawnOnTheScopeCreepersHeadOnly() throws Exception {
        var creeper = host.spawn("specialmobs:scopecreeper", TEXTURE, SCOPE_CREEPER);
        var layers = host.layersFor("scopecreeper");
        // Drawn first, so that a pose it leaves on the stack shows on the layers after it.
        Collections.reverse(layers);
        var drawn = host.render(creeper, CREEPER, ARMATURE, layers);
        // Third comes the scope at POSES[0] flipped on x and y, with an unhurt mob's overlay.
        assertEquals(new Drawn(RenderType.m_110458_(TEXTURE), "scope", new Matrix4f(POSES[0]).scale(-1.0F, -1.0F, 1.0F),
                LIGHT, LivingEntityRenderer.m_115338_(creeper, 0.0F)), drawn.get(2));
        // The next four records keep identity, so the scope layer restores the stack.
        drawn.subList(3, 7).forEach(part -> assertEquals(new Matrix4f(), part.pose()));

        // No scope for a blinding creeper, with no Head joint, or with Head id 1 beyond POSES' one
        // entry.
        for (var none : List.of(draw("specialmobs:blindingcreeper", SCOPE_CREEPER, ARMATURE),
                draw("specialmobs:scopecreeper", SCOPE_CREEPER, new Armature(Map.of())),
                draw("specialmobs:scopecreeper", SCOPE_CREEPER, new Armature(Map.of("Head", new Joint(1)))))) {
            assertTrue(none.stream().noneMatch(part -> part.part().equals("scope")));
        }
    }
}
