// Stand-in for Minecraft's Registries (blocks only).
package net.minecraft;

public class class_7923 {
    public static final class_7923 field_41175 = new class_7923();

    public class_2960 method_10221(class_2248 block) { return class_2960.method_60655("minecraft", block.name().toLowerCase()); }
}
