// Stand-in for Minecraft's OverlayVertexConsumer; with no texture coordinates it passes vertices on.
package net.minecraft;

public class class_4583 implements class_4588 {
    private final class_4588 delegate;

    public class_4583(class_4588 delegate, class_4587.class_4665 entry, float textureScale) {
        this.delegate = delegate;
    }

    @Override
    public void vertex(class_2680 state, double x, double y, double z) {
        delegate.vertex(state, x, y, z);
    }
}
