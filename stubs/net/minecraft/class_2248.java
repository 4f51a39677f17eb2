// Stand-in for Minecraft's Block, with the blocks of a default superflat world.
package net.minecraft;

public class class_2248 {
    public static final class_2248 AIR = new class_2248("air");
    public static final class_2248 BEDROCK = new class_2248("bedrock");
    public static final class_2248 DIRT = new class_2248("dirt");
    public static final class_2248 GRASS_BLOCK = new class_2248("grass_block");
    private final class_2680 defaultState = new class_2680(this);

    private class_2248(String path) {
        class_7923.field_41175.register(this, class_2960.method_60655("minecraft", path));
    }

    public class_2680 method_9564() {
        return defaultState;
    }
}
