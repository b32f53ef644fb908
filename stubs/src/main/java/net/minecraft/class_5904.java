// Stand-in for Minecraft's TitleS2CPacket (intermediary class_5904): a title on the player's screen.
package net.minecraft;

public record class_5904(class_2561 text) implements class_2596 {
    @Override
    public String toString() { return "title: " + text.getString(); }
}
