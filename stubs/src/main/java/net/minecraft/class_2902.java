// Stand-in for Minecraft's Heightmap (intermediary class_2902): its types.
package net.minecraft;

public final class class_2902 {
    public enum class_2903 {
        field_13197 // MOTION_BLOCKING
    }
}
