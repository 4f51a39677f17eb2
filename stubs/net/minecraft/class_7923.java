// Stand-in for Minecraft's Registries, holding the block registry only: each block is registered under its own name.
package net.minecraft;

import java.util.Locale;

public final class class_7923 {
    public static final class_7923 field_41175 = new class_7923();

    public class_2960 method_10221(class_2248 block) {
        return class_2960.method_60655("minecraft", block.name().toLowerCase(Locale.ROOT));
    }
}
