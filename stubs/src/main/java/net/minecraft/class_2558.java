// Stand-in for Minecraft's ClickEvent (intermediary class_2558): a command run on click.
package net.minecraft;

public record class_2558(class_2559 action, String value) {
    public enum class_2559 {
        field_11750 // RUN_COMMAND
    }
}
