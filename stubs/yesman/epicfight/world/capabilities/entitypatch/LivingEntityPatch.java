// Stand-in for Epic Fight's entity patch, with the armature's joints by name.
package yesman.epicfight.world.capabilities.entitypatch;

import java.util.Map;

import net.minecraft.world.entity.LivingEntity;

import yesman.epicfight.api.animation.Joint;

public record LivingEntityPatch<T extends LivingEntity>(T getOriginal, Armature getArmature) {
    public record Armature(Map<String, Joint> joints) {
        public Joint searchJointByName(String name) {
            return this.joints.get(name);
        }
    }
}
