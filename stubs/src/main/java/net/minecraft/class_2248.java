// Stand-in for Minecraft's Block (intermediary class_2248): whether it is solid or a liquid.
package net.minecraft;

public class class_2248 {
    final boolean solid;
    final boolean liquid;

    public class_2248(boolean solid, boolean liquid) {
        this.solid = solid;
        this.liquid = liquid;
    }
}
