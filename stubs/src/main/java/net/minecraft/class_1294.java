// Stand-in for Minecraft's StatusEffects (intermediary class_1294): the effects that the mod uses.
package net.minecraft;

public final class class_1294 {
    public static final class_1291 field_5909 = new class_1291("slowness");
    public static final class_1291 field_5913 = new class_1291("jump_boost");

    private class_1294() {
    }
}
