// Stand-in for Minecraft's World (intermediary class_1937): a flat world of one surface block from
// its bottom up to a surface height, with air above, a spawn point and a random.
package net.minecraft;

public class class_1937 {
    public static final class_5321<class_1937> field_25179 = key("overworld");
    public static final class_5321<class_1937> field_25180 = key("the_nether");
    static final int HEIGHT = 384;

    private final class_5321<class_1937> key;
    private final class_2248 surface;
    private final int bottomY;
    private final int surfaceY;
    private final class_2338 spawnPos;
    private final float spawnAngle;
    /**
     * Seeded with 0, so every world's random gives the same sequence, while Minecraft's world
     * random has no fixed seed.
     */
    private final class_5819 random = new class_5819(0);

    public class_1937(class_5321<class_1937> key, class_2248 surface, int bottomY, int surfaceY, float spawnAngle) {
        this.key = key;
        this.surface = surface;
        this.bottomY = bottomY;
        this.surfaceY = surfaceY;
        // Spawn is always one block above the surface at x and z 0.
        this.spawnPos = new class_2338(0, surfaceY + 1, 0);
        this.spawnAngle = spawnAngle;
    }

    private static class_5321<class_1937> key(String path) {
        return class_5321.method_29179(class_7924.field_41223, new class_2960("minecraft", path));
    }

    public class_5321<class_1937> method_27983() { return key; }
    public class_5819 method_8409() { return random; }
    public class_2818 method_8497(int chunkX, int chunkZ) { return new class_2818(this, chunkX, chunkZ); }
    public int method_31607() { return bottomY; }

    public class_2680 method_8320(class_2338 pos) {
        boolean inGround = pos.y() >= bottomY && pos.y() <= surfaceY;
        return new class_2680(inGround ? surface : class_2246.field_10124);
    }

    public class_3610 method_8316(class_2338 pos) { return new class_3610(!method_8320(pos).block().liquid); }
    public class_2338 method_43126() { return spawnPos; }
    public float method_43127() { return spawnAngle; }
}
