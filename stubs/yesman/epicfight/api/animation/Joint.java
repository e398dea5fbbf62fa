// Stand-in for Epic Fight's joint.
package yesman.epicfight.api.animation;

public record Joint(int getId) {
}
