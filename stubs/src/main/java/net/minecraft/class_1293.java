// Stand-in for Minecraft's StatusEffectInstance (intermediary class_1293); a duration of -1 is infinite.
package net.minecraft;

public record class_1293(class_1291 effect, int duration, int amplifier, boolean ambient, boolean showParticles,
        boolean showIcon) {
    public int method_5578() { return amplifier; }
    public boolean method_48557(int ticks) { return duration != -1 && duration < ticks; }
}
