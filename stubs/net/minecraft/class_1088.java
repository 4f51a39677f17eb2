// Stand-in for Minecraft's ModelBaker.
package net.minecraft;

import java.util.List;
import java.util.stream.IntStream;

public class class_1088 {
    public static final List<class_1921> field_21772 = IntStream.range(0, 10)
            .mapToObj(stage -> class_12249.method_75996(class_2960.method_60655("minecraft", "textures/block/destroy_stage_" + stage + ".png")))
            .toList();
}
