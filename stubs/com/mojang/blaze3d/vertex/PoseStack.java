// Stand-in for Mojang's pose stack: a stack of JOML matrices.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import org.joml.Matrix4f;

public final class PoseStack {
    /**
     * Position matrices only, unlike Minecraft's, which also keep normals.
     */
    private final Deque<Matrix4f> poses = new ArrayDeque<>(List.of(new Matrix4f()));

    public void m_85836_() {
        this.poses.push(new Matrix4f(this.poses.peek()));
    }

    public void m_85849_() {
        this.poses.pop();
    }

    public void m_85841_(float x, float y, float z) {
        this.poses.peek().scale(x, y, z);
    }

    public Matrix4f pose() {
        return this.poses.peek();
    }
}
