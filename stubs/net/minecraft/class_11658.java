// Stand-in for Minecraft's WorldRenderState.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_11658 {
    public final class_12075 field_63082 = new class_12075();
    public final List<class_12073> field_63084 = new ArrayList<>();
}
