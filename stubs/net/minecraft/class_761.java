// Stand-in for Minecraft's WorldRenderer: keeps breaking progress by id and draws it each frame.
package net.minecraft;

import java.util.Map;
import java.util.TreeMap;

public class class_761 {
    private final Map<Integer, Progress> breakingProgress = new TreeMap<>();
    private int ticks;

    public void method_8569(int entityId, class_2338 pos, int stage) {
        if (stage >= 0 && stage < 10) {
            breakingProgress.put(entityId, new Progress(pos, stage, ticks));
        } else {
            breakingProgress.remove(entityId);
        }
    }

    public void tick() {
        ticks++;
        breakingProgress.values().removeIf(progress -> ticks - progress.lastUpdateTick > 400);
    }

    public void draw(class_638 world, class_243 camera) {
        class_11658 renderState = new class_11658();
        renderState.field_63082.field_63078 = camera;
        breakingProgress.values().forEach(progress -> {
            class_12073 breakingInfo = new class_12073();
            breakingInfo.field_62246 = progress.pos;
            breakingInfo.field_62247 = world.method_8320(progress.pos);
            breakingInfo.field_63076 = progress.stage;
            renderState.field_63084.add(breakingInfo);
        });
        method_62206(new class_4587(), new class_4597.class_4598(camera), renderState);
    }

    private void method_62206(class_4587 matrices, class_4597.class_4598 vertexConsumers, class_11658 renderState) {
        class_243 camera = renderState.field_63082.field_63078;
        for (class_12073 breakingInfo : renderState.field_63084) {
            class_2338 pos = breakingInfo.field_62246;
            matrices.method_22903();
            matrices.method_22904(pos.method_10263() - camera.method_10216(), pos.method_10264() - camera.method_10214(), pos.method_10260() - camera.method_10215());
            class_4588 vertexConsumer = new class_4583(vertexConsumers.method_73477(class_1088.field_21772.get(breakingInfo.field_63076)), matrices.method_23760(), 1.0F);
            class_310.method_1551().method_1541().method_23071(breakingInfo.field_62247, pos, breakingInfo, matrices, vertexConsumer);
            matrices.method_22909();
        }
    }

    private record Progress(class_2338 pos, int stage, int lastUpdateTick) {
    }
}
