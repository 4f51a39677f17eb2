// Stand-in for Minecraft's VertexConsumer.
package net.minecraft;

public interface class_4588 {
    void vertex(class_2680 state, double x, double y, double z);
}
