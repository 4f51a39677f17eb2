// Stand-in for Minecraft's WorldRenderer.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class class_761 {
    private final Map<Integer, class_12073> breakingInfos = new TreeMap<>();
    private final Map<Integer, Integer> lastUpdateTicks = new HashMap<>();
    private int ticks;

    public void method_8569(int entityId, class_2338 pos, int stage) {
        if (stage >= 0 && stage < 10) {
            class_12073 breakingInfo = new class_12073();
            breakingInfo.field_62246 = pos;
            breakingInfo.field_62247 = class_310.method_1551().field_1687.method_8320(pos);
            breakingInfo.field_63076 = stage;
            breakingInfos.put(entityId, breakingInfo);
            lastUpdateTicks.put(entityId, ticks);
        } else {
            breakingInfos.remove(entityId);
        }
    }

    public void tick() {
        ticks++;
        // Checks on every tick, while WorldRenderer sweeps only every 20 ticks.
        breakingInfos.keySet().removeIf(entityId -> ticks - lastUpdateTicks.get(entityId) > 400);
    }

    public void draw(class_243 camera) {
        class_11658 renderState = new class_11658();
        renderState.field_63082.field_63078 = camera;
        renderState.field_63084.addAll(breakingInfos.values());
        method_62206(new class_4587(), new class_4597.class_4598(camera), renderState);
    }

    private void method_62206(class_4587 matrices, class_4597.class_4598 vertexConsumers, class_11658 renderState) {
        class_243 camera = renderState.field_63082.field_63078;
        // Draws every entry, while Minecraft draws only the highest stage per position.
        for (class_12073 breakingInfo : renderState.field_63084) {
            class_2338 pos = breakingInfo.field_62246;
            vertexConsumers.method_73477(class_1088.field_21772.get(breakingInfo.field_63076)).vertex(breakingInfo.field_62247,
                    pos.method_10263() - camera.method_10216(), pos.method_10264() - camera.method_10214(), pos.method_10260() - camera.method_10215());
        }
    }
}
