// Stand-in for Minecraft's ServerWorld (intermediary class_3218): a world held by the server.
package net.minecraft;

public class class_3218 extends class_1937 {
    public class_3218(class_5321<class_1937> key, class_2248 surface, int bottomY, int surfaceY, float spawnAngle) {
        super(key, surface, bottomY, surfaceY, spawnAngle);
    }
}
