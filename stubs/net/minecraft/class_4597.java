// Stand-in for Minecraft's VertexConsumerProvider; Immediate prints what is drawn.
package net.minecraft;

public interface class_4597 {
    class_4588 method_73477(class_1921 layer);

    record class_4598(class_243 camera) implements class_4597 {
        @Override
        public class_4588 method_73477(class_1921 layer) {
            // Prints each vertex rather than buffering geometry for drawing.
            return (state, x, y, z) -> System.out.println(class_7923.field_41175.method_10221(state.method_26204())
                    + " " + Math.round(camera.method_10216() + x) + " " + Math.round(camera.method_10214() + y)
                    + " " + Math.round(camera.method_10215() + z) + " " + layer.texture());
        }
    }
}
