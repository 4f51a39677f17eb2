// Stand-in for Minecraft's ClientWorld: superflat, chunks near 0,0 loaded.
package net.minecraft;

public class class_638 {
    public class_2680 method_8320(class_2338 pos) {
        return new class_2680(switch (pos.method_10264()) {
            case -64 -> class_2248.BEDROCK;
            case -63, -62 -> class_2248.DIRT;
            case -61 -> class_2248.GRASS_BLOCK;
            default -> class_2248.AIR;
        });
    }

    /**
     * A fixed square, unlike ClientWorld's actually loaded chunks.
     */
    public boolean method_8477(class_2338 pos) { return Math.abs(pos.method_10263() >> 4) <= 8 && Math.abs(pos.method_10260() >> 4) <= 8; }
}
