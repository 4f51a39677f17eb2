/*
 * Runs the game client as a child Java process for each test and compares its whole standard
 * output with one expected string. play starts KnotClient in the temporary game directory and
 * feeds it look, wait, draw and slash-command lines on standard input. Most scripts begin with
 * SET_DIRT_AND_GRASS, which sets stage 3 on the dirt at 0 -62 0 and stage 5 on the grass at 1 -61
 * 0. Each expected string therefore holds the command feedback, followed by one line for each
 * drawn overlay.
 */
package com.talvalia.blockscit;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BlocksCitClientTest {
    private static final String SET_DIRT_AND_GRASS = "look 0 -62 0; /blocks-cit miningstage 3; look 1 -61 0; /blocks-cit miningstage 5; ";
    private static final String DIRT_AND_GRASS_SET = "Mining stage 3 set at 0 -62 0.\nMining stage 5 set at 1 -61 0.\n";
    private static final String DIRT_DRAWN = "minecraft:dirt 0 -62 0 minecraft:textures/block/destroy_stage_";
    private static final String GRASS_DRAWN = "minecraft:grass_block 1 -61 0 minecraft:textures/block/destroy_stage_5.png\n";

    @TempDir
    Path gameDir;

    // Starts the client in gameDir as the README does and types the lines, split at "; ".
    private String play(String lines) throws Exception {
        // Reuses this JVM's java binary and class path so the child process loads the same classes
        // and the mod; running in gameDir makes resourcepacks/ resolve inside the temporary
        // folder.
        Process client = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
                "net.fabricmc.loader.impl.launch.knot.KnotClient").directory(gameDir.toFile()).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        client.getOutputStream().write(lines.replace("; ", "\n").getBytes());
        // Closing standard input ends the client's read loop, so the process exits and
        // readAllBytes below can return.
        client.getOutputStream().close();
        return new String(client.getInputStream().readAllBytes());
    }

    @Test
    void miningstageReplacesTheOverlayOfItsBlock() throws Exception {
        assertEquals(DIRT_AND_GRASS_SET + "Mining stage 7 set at 0 -62 0.\n" + DIRT_DRAWN + "7.png\n" + GRASS_DRAWN,
                play(SET_DIRT_AND_GRASS + "look 0 -62 0; /blocks-cit miningstage 7; draw"));
    }

    @Test
    void clearRemovesOnlyTheTargetedOverlay() throws Exception {
        assertEquals(DIRT_AND_GRASS_SET + "Mining stage cleared at 0 -62 0.\n" + GRASS_DRAWN,
                play(SET_DIRT_AND_GRASS + "look 0 -62 0; /blocks-cit clear; draw"));
    }

    @Test
    void modLoadsAndClearallRemovesEveryOverlay() throws Exception {
        assertEquals("Cleared 0 mining stage(s).\n" + DIRT_AND_GRASS_SET + "Cleared 2 mining stage(s).\n",
                play("/blocks-cit clearall; " + SET_DIRT_AND_GRASS + "/blocks-cit clearall; draw"));
    }

    @Test
    void tickRefreshKeepsOverlaysInLoadedChunks() throws Exception {
        // The overlay at x 1000 lies outside the chunks class_638 treats as loaded (1000 >> 4 is
        // 62, above 8), and wait 500 passes the renderer's 400-tick expiry, so only the two
        // overlays near the origin are expected in the output.
        assertEquals("Mining stage 4 set at 1000 -62 0.\n" + DIRT_AND_GRASS_SET + DIRT_DRAWN + "3.png\n" + GRASS_DRAWN,
                play("look 1000 -62 0; /blocks-cit miningstage 4; " + SET_DIRT_AND_GRASS + "wait 500; draw"));
    }

    @Test
    void commandsWithoutTargetOrWithStageOutOfRangeChangeNothing() throws Exception {
        assertEquals("Look at a block first.\nLook at a block first.\nExpected an integer from 0 to 9, found 10\n"
                + DIRT_AND_GRASS_SET + "Mining stage cleared at 2 -61 0.\n" + DIRT_DRAWN + "3.png\n" + GRASS_DRAWN,
                play("/blocks-cit miningstage 2; /blocks-cit clear; look 0 -62 0; /blocks-cit miningstage 10; "
                        + SET_DIRT_AND_GRASS + "look 2 -61 0; /blocks-cit clear; draw"));
    }

    @Test
    void resourcePackTexturesReplaceVanillaCracks() throws Exception {
        // An empty file is enough, because class_3300 only checks that the path is a file.
        Path texture = gameDir.resolve("resourcepacks/pack/assets/blocks-cit/textures/dirt/mining_stage_3.png");
        Files.createDirectories(texture.getParent());
        Files.createFile(texture);
        assertEquals(DIRT_AND_GRASS_SET + "minecraft:dirt 0 -62 0 blocks-cit:textures/dirt/mining_stage_3.png\n" + GRASS_DRAWN
                + "Mining stage cleared at 0 -62 0.\n" + GRASS_DRAWN, play(SET_DIRT_AND_GRASS + "draw; look 0 -62 0; /blocks-cit clear; draw"));
    }
}
