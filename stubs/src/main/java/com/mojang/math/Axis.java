// Stand-in for Minecraft 1.20.1 (the game cannot be had here): only what the mod calls; it draws nothing.
package com.mojang.math;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public interface Axis {
    Axis f_252436_ = degrees -> new Quaternionf().rotationAxis((float) Math.toRadians(degrees), new Vector3f(0, 1, 0));
    Axis f_252403_ = degrees -> new Quaternionf().rotationAxis((float) Math.toRadians(degrees), new Vector3f(0, 0, 1));

    Quaternionf m_252977_(float degrees);
}
