// Stand-in for Minecraft's BlockRenderManager: a model is one vertex.
package net.minecraft;

public class class_776 {
    public void method_23071(class_2680 state, class_2338 pos, class_12073 world, class_4587 matrices, class_4588 vertexConsumer) {
        class_4587.class_4665 entry = matrices.method_23760();
        vertexConsumer.vertex(state, entry.x(), entry.y(), entry.z());
    }
}
