// Stand-in for Minecraft's MinecraftClient.
package net.minecraft;

public class class_310 {
    private static class_310 instance;
    public class_761 field_1769;
    public class_638 field_1687;
    public class_746 field_1724;
    public class_239 field_1765;
    private final class_3300 resourceManager;
    private final class_776 blockRenderManager = new class_776();

    public class_310(class_3300 resourceManager) {
        this.resourceManager = resourceManager;
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_3300 method_1478() {
        return resourceManager;
    }

    public class_776 method_1541() {
        return blockRenderManager;
    }
}
