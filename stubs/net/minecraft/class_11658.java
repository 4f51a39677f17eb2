// Stand-in for Minecraft's WorldRenderState.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_11658 {
    public final CameraRenderState field_63082 = new CameraRenderState();
    public final List<class_12073> field_63084 = new ArrayList<>();

    public static class CameraRenderState {
        public class_243 field_63078;
    }
}
