// Stand-in for Minecraft's Blocks (intermediary class_2246): the blocks that stand-in worlds are made of.
package net.minecraft;

public final class class_2246 {
    public static final class_2248 field_10124 = new class_2248(false, false); // AIR
    public static final class_2248 field_10219 = new class_2248(true, false); // GRASS_BLOCK
    public static final class_2248 field_10382 = new class_2248(false, true); // WATER
    public static final class_2248 field_10164 = new class_2248(false, true); // LAVA

    private class_2246() {
    }
}
