// Plays Forge, Minecraft, Special Mobs and Epic Fight around the mod.
package example;

import java.lang.reflect.Method;
import java.nio.file.*;
import java.util.*;
import java.util.function.Function;
import java.util.stream.Stream;

import com.google.gson.*;
import com.mojang.blaze3d.vertex.PoseStack;

import fathertoast.specialmobs.common.entity.ISpecialMob;
import fathertoast.specialmobs.common.entity.ISpecialMob.SpecialMobData;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.*;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.joml.Matrix4f;

import yesman.epicfight.api.animation.Joint;
import yesman.epicfight.api.client.forgeevent.*;
import yesman.epicfight.api.client.model.*;
import yesman.epicfight.api.utils.math.OpenMatrix4f;
import yesman.epicfight.client.renderer.patched.layer.PatchedLayer;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch.Armature;

public final class Host {
    /**
     * Packed light given to the base draw and every layer.
     */
    public static final int LIGHT = 0xA000A0;
    public static final ResourceLocation BIPED = ResourceLocation.parse("epicfight:entity/biped");
    public static final ResourceLocation CREEPER = ResourceLocation.parse("epicfight:entity/creeper");
    /**
     * One joint, Head, whose id 0 indexes POSES.
     */
    public static final Armature ARMATURE = new Armature(Map.of("Head", new Joint(0)));
    /**
     * translation returns the same object typed as Matrix4f, so the cast holds; its 1.5 lands in
     * m31, the y that show prints.
     */
    public static final OpenMatrix4f[] POSES = {(OpenMatrix4f) new OpenMatrix4f().translation(0.0F, 1.5F, 0.0F)};

    /**
     * One part emitted through render's buffer, in emission order.
     */
    public record Drawn(RenderType type, String part, Matrix4f pose, int light, int overlay) {
    }

    /**
     * spawn builds this only when mob data is given; other mobs are plain LivingEntity.
     */
    public static final class SpecialMob extends LivingEntity implements ISpecialMob<SpecialMob> {
        private final SpecialMobData data;

        SpecialMob(EntityType type, SpecialMobData data) {
            super(type);
            this.data = data;
        }

        @Override
        public SpecialMobData getSpecialData() {
            return this.data;
        }
    }

    /**
     * Filled by the mod's handlers during construction; layersFor picks a factory by each file's
     * layer_type.
     */
    public final Map<ResourceLocation, Function<JsonObject, PatchedLayer<?, ?, ?, ?>>> layerTypes = new HashMap<>();
    public Object mod;
    /**
     * All public methods, inherited ones included, of matching subscriber classes; post filters
     * them.
     */
    private final List<Method> handlers = new ArrayList<>();
    /**
     * Path.of on the resource URI needs pack.mcmeta in a directory on the default file system, not
     * inside a jar.
     */
    private final Path root = Path.of(Host.class.getResource("/pack.mcmeta").toURI()).getParent();

    public Host() throws Exception {
        // As Forge: the mod named in mods.toml, and its classes' annotations.
        String modId = Files.readAllLines(this.root.resolve("META-INF/mods.toml")).stream()
                .filter(line -> line.startsWith("modId=")).findFirst().orElseThrow().split("\"")[1];
        try (Stream<Path> files = Files.walk(this.root)) {
            for (Path file : files.filter(file -> file.toString().endsWith(".class")).toList()) {
                // Turns a/b/C.class into a.b.C; loading runs each class's static initializers.
                Class<?> type = Class.forName(this.root.relativize(file).toString().replace(".class", "").replace('/', '.'));
                Mod mod = type.getAnnotation(Mod.class);
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                if (mod != null && mod.value().equals(modId)) {
                    this.mod = type.getConstructor().newInstance();
                }
                if (subscriber != null && subscriber.modid().equals(modId)) {
                    this.handlers.addAll(List.of(type.getMethods()));
                }
            }
        }
        Objects.requireNonNull(this.mod, modId);
        // Posted after all handlers are collected, so every subscriber can register its layer
        // factories.
        this.post(new RegisterResourceLayersEvent(this.layerTypes));
    }

    private void post(Object event) throws ReflectiveOperationException {
        for (Method handler : this.handlers) {
            // Handlers must be static with the event as first parameter; the annotation check
            // comes first, so unannotated no-argument methods are never indexed.
            if (handler.isAnnotationPresent(SubscribeEvent.class) && handler.getParameterTypes()[0].isInstance(event)) {
                handler.invoke(null, event);
            }
        }
    }

    // As Minecraft and Special Mobs: a null id leaves the type unregistered.
    public LivingEntity spawn(String id, ResourceLocation texture, SpecialMobData data) {
        // A fresh type per call gives each mob its own texture and key; earlier entries stay in
        // both maps.
        EntityType type = new EntityType();
        if (id != null) {
            ForgeRegistries.ENTITY_TYPES.keys().put(type, ResourceLocation.parse(id));
        }
        Minecraft.m_91087_().m_91290_().renderers().put(type, entity -> texture);
        return data == null ? new LivingEntity(type) : new SpecialMob(type, data);
    }

    // As Epic Fight: the layer files of any namespace for an entity id path.
    public List<PatchedLayer<?, ?, ?, ?>> layersFor(String path) throws Exception {
        List<PatchedLayer<?, ?, ?, ?>> layers = new ArrayList<>();
        try (Stream<Path> files = Files.walk(this.root.resolve("assets"))) {
            // Keeps files in any namespace's animated_layers/<path> folder, sorted by full path,
            // so a.json comes before b.json.
            for (Path file : files.filter(file -> file.getParent().endsWith(Path.of("animated_layers", path))).sorted().toList()) {
                JsonObject json = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
                // An absent or unregistered layer_type fails here with NullPointerException.
                layers.add(this.layerTypes.get(ResourceLocation.parse(json.get("layer_type").getAsString())).apply(json));
            }
        }
        return layers;
    }

    public List<Drawn> render(LivingEntity entity, ResourceLocation meshId, Armature armature, List<PatchedLayer<?, ?, ?, ?>> layers) throws Exception {
        var drawn = new ArrayList<Drawn>();
        // Every render type shares one consumer appending to drawn; copying the pose keeps later
        // stack changes out of earlier records.
        MultiBufferSource buffer = type -> (part, pose, light, overlay) -> drawn.add(new Drawn(type, part, new Matrix4f(pose), light, overlay));
        // A mesh id unknown to Meshes makes get throw NullPointerException.
        var mesh = Meshes.get(meshId).get();
        // Meshes are shared, so without this reset wear parts hidden for a Special Mobs zombie
        // would stay hidden on a later minecraft:giant.
        mesh.initialize();
        var patch = new LivingEntityPatch<>(entity, armature);
        var poseStack = new PoseStack();
        // Handlers may hide parts or scale the stack, so this must come before the base draw.
        this.post(new PrepareModelEvent(patch, mesh, poseStack));
        var texture = Minecraft.m_91087_().m_91290_().m_114382_(entity).m_5478_(entity);
        mesh.draw(poseStack, buffer, RenderType.m_110458_(texture), LIGHT, 1.0F, 1.0F, 1.0F, 1.0F, OverlayTexture.f_118083_, armature, POSES);
        // Layers share the one pose stack in list order, so a pose one leaves pushed applies to
        // all later ones.
        layers.forEach(layer -> layer.render(patch, poseStack, buffer, LIGHT, POSES));
        return drawn;
    }

    public static void main(String[] args) throws Exception {
        // Set before any logger exists, as slf4j's simple logger reads it once.
        System.setProperty("org.slf4j.simpleLogger.defaultLogLevel", "debug");
        Host host = new Host();
        System.out.println("Layer types: " + host.layerTypes.keySet());
        show(host, "specialmobs:scopecreeper", CREEPER, new SpecialMobData(1.0F,
                ResourceLocation.parse("specialmobs:scopecreeper_eyes.png"), ResourceLocation.parse("specialmobs:scopecreeper_overlay.png")));
        show(host, "specialmobs:giantzombie", BIPED, new SpecialMobData(1.5F, null, null));
        show(host, "minecraft:zombie", BIPED, null);
    }

    private static void show(Host host, String id, ResourceLocation meshId, SpecialMobData data) throws Exception {
        System.out.println(id + ":");
        var entity = host.spawn(id, ResourceLocation.parse(id + ".png"), data);
        // Only the id's path picks layer files, whatever the namespace.
        for (Drawn drawn : host.render(entity, meshId, ARMATURE, host.layersFor(ResourceLocation.parse(id).m_135815_()))) {
            // m00 and m11 give the x and y scale, m31 the y translation.
            System.out.printf("  %s %s light=%d overlay=%d part=%s scale=%.1f,%.1f y=%.1f%n", drawn.type().name(), drawn.type().texture(),
                    drawn.light(), drawn.overlay(), drawn.part(), drawn.pose().m00(), drawn.pose().m11(), drawn.pose().m31());
        }
    }
}
