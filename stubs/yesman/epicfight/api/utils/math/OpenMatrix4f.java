// Stand-in for Epic Fight's matrix type, on JOML.
package yesman.epicfight.api.utils.math;

import org.joml.Matrix4f;

public class OpenMatrix4f extends Matrix4f {
}
