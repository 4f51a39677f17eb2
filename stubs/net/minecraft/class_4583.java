// Stand-in for Minecraft's OverlayVertexConsumer.
package net.minecraft;

public record class_4583(class_4588 delegate, class_4587.class_4665 entry, float textureScale) implements class_4588 {
    /**
     * Forwards vertices unchanged; Minecraft derives overlay texture coordinates from the entry
     * and textureScale.
     */
    @Override
    public void vertex(class_2680 state, double x, double y, double z) { delegate.vertex(state, x, y, z); }
}
