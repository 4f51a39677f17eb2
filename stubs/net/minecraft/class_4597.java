// Stand-in for Minecraft's VertexConsumerProvider; its Immediate prints each block drawn.
package net.minecraft;

public interface class_4597 {
    class_4588 method_73477(class_1921 layer);

    class class_4598 implements class_4597 {
        private final class_243 camera;

        public class_4598(class_243 camera) {
            this.camera = camera;
        }

        @Override
        public class_4588 method_73477(class_1921 layer) {
            return (state, x, y, z) -> System.out.println(class_7923.field_41175.method_10221(state.method_26204())
                    + " " + Math.round(camera.method_10216() + x) + " " + Math.round(camera.method_10214() + y)
                    + " " + Math.round(camera.method_10215() + z) + " " + layer.texture());
        }
    }
}
