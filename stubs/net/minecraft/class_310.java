// Stand-in for Minecraft's MinecraftClient; main plays a superflat world from typed lines.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import java.util.Scanner;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 {
    private static class_310 instance;
    public class_761 field_1769 = new class_761();
    public class_638 field_1687 = new class_638();
    public Object field_1724 = new Object();
    public class_239 field_1765;
    private final class_3300 resourceManager = new class_3300();
    private final class_776 blockRenderManager = new class_776();

    public static class_310 method_1551() { return instance; }

    public class_3300 method_1478() { return resourceManager; }

    public class_776 method_1541() { return blockRenderManager; }

    /**
     * Minecraft starts from a separate Main class; this main instead reads one command per line
     * from standard input.
     */
    public static void main(String[] args) {
        class_310 client = instance = new class_310();
        class_243 camera = new class_243(0.5, -59.5, 0.5);
        CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
        // Passes null where Fabric API gives a CommandRegistryAccess.
        ClientCommandRegistrationCallback.EVENT.forEach(callback -> callback.register(dispatcher, null));
        FabricClientCommandSource source = message -> System.out.println(message.method_10851());

        Scanner input = new Scanner(System.in);
        while (input.hasNextLine()) {
            String line = input.nextLine();
            String[] words = line.trim().split(" +");
            try {
                switch (words[0]) {
                    case "look" -> client.field_1765 = new class_3965(new class_2338(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3])));
                    case "wait" -> {
                        for (int ticks = Integer.parseInt(words[1]); ticks > 0; ticks--) {
                            client.field_1769.tick();
                            ClientTickEvents.END_CLIENT_TICK.forEach(listener -> listener.onEndTick(client));
                        }
                    }
                    case "draw" -> client.field_1769.draw(camera);
                    default -> dispatcher.execute(line.replaceFirst("^/", ""), source);
                }
            } catch (IllegalArgumentException e) {
                System.out.println(e.getMessage());
            }
        }
    }
}
