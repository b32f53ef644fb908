// Stand-in for Minecraft's WorldChunk (intermediary class_2818): a 16x16 column area of a world.
package net.minecraft;

public class class_2818 {
    private final class_1937 world;
    private final int chunkX;
    private final int chunkZ;

    class_2818(class_1937 world, int chunkX, int chunkZ) {
        this.world = world;
        this.chunkX = chunkX;
        this.chunkZ = chunkZ;
    }

    /** The Y of the highest block in the column that blocks motion (solid or liquid). */
    public int method_12005(class_2902.class_2903 type, int localX, int localZ) {
        int bottom = world.method_31607();
        for (int y = bottom + class_1937.HEIGHT - 1; y >= bottom; y--) {
            class_2248 block = world.method_8320(new class_2338(chunkX * 16 + localX, y, chunkZ * 16 + localZ)).block();
            if (block.solid || block.liquid) {
                return y;
            }
        }
        return bottom - 1;
    }
}
