// Stand-in for Minecraft's BlockState (intermediary class_2680): the state of one block.
package net.minecraft;

public record class_2680(class_2248 block) {
    public boolean method_51367() { return block.solid; }
    public boolean method_27852(class_2248 other) { return block == other; }
}
