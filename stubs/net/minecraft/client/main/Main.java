// Stand-in for Minecraft's client: joins a superflat world and reads typed lines from standard input.
package net.minecraft.client.main;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3300;
import net.minecraft.class_3965;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_761;

public class Main {
    public static void main(String[] args) throws IOException {
        File[] packs = new File("resourcepacks").listFiles(File::isDirectory);
        class_310 client = new class_310(new class_3300(packs == null ? new File[0] : packs));
        client.field_1687 = new class_638();
        client.field_1724 = new class_746();
        client.field_1769 = new class_761();
        class_243 camera = new class_243(0.5, -59.5, 0.5);

        CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
        ClientCommandRegistrationCallback.EVENT.listeners().forEach(callback -> callback.register(dispatcher, null));
        FabricClientCommandSource source = message -> System.out.println(message.method_10851());

        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = input.readLine()) != null; ) {
            String[] words = line.trim().split(" +");
            if (line.startsWith("/")) {
                try {
                    dispatcher.execute(line.substring(1), source);
                } catch (CommandSyntaxException e) {
                    System.out.println(e.getMessage());
                }
            } else if (words[0].equals("look")) {
                client.field_1765 = new class_3965(new class_2338(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3])));
            } else if (words[0].equals("wait")) {
                for (int tick = 0; tick < Integer.parseInt(words[1]); tick++) {
                    client.field_1769.tick();
                    ClientTickEvents.END_CLIENT_TICK.listeners().forEach(listener -> listener.onEndTick(client));
                }
            } else if (words[0].equals("draw")) {
                client.field_1769.draw(client.field_1687, camera);
            }
        }
    }
}
