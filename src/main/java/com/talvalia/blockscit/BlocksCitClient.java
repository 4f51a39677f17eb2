/*
 * Registers the client side of the mod: a resource checker for MiningBlocks, an end-of-tick
 * refresh, and a "blocks-cit" command with miningstage, clear and clearall subcommands. Two static
 * maps keyed by block position hold state for all of these: a made-up breaker id per position and
 * the stage last set there. miningstage picks or reuses an id, records the stage and passes both
 * to field_1769.method_8569 at once. refreshAll repeats that call on every tick for each recorded
 * position. clear and clearall drop entries and send -1 for each id they remove.
 */
package com.talvalia.blockscit;

import static net.fabricmc.fabric.api.client.command.v2.ClientCommandManager.argument;
import static net.fabricmc.fabric.api.client.command.v2.ClientCommandManager.literal;

import com.mojang.brigadier.arguments.IntegerArgumentType;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3965;

@Environment(EnvType.CLIENT)
public class BlocksCitClient implements ClientModInitializer {
    /**
     * Maps a position to its breaker id. A position keeps its id until it is cleared, so running
     * miningstage again on the same block reuses the id rather than adding a new one.
     */
    private static final Map<class_2338, Integer> TEST_BREAKER_IDS = new HashMap<>();
    /**
     * Holds the stage last set at each position. It uses the same keys as TEST_BREAKER_IDS, and
     * the two are always removed together.
     */
    private static final Map<class_2338, Integer> TEST_STAGES = new HashMap<>();
    /**
     * Ids start at one million and go up by one for each new position, and a cleared id is never
     * handed out again. Example: the first block gets 1000000 and a second gets 1000001. Clearing
     * the first and targeting it again gives 1000002.
     */
    private static int nextTestBreakerId = 1_000_000;

    private static int getBreakerId(class_2338 pos) {
        // computeIfAbsent runs the counter lambda only when no id is stored yet, so the counter
        // moves once for each new key.
        return TEST_BREAKER_IDS.computeIfAbsent(pos.method_10062(), ignored -> nextTestBreakerId++);
    }

    private static void clearBlock(class_310 client, class_2338 pos) {
        // remove returns null when the position had no id, and then nothing is sent.
        Integer breakerId = TEST_BREAKER_IDS.remove(pos);
        TEST_STAGES.remove(pos);
        if (breakerId != null) {
            // -1 lies outside the 0 to 9 range that the command accepts for stages.
            client.field_1769.method_8569(breakerId, pos, -1);
        }
    }

    private static void clearAll(class_310 client) {
        // Sends -1 for every stored id before the maps are emptied; clearing them first would
        // leave nothing to loop over.
        for (Map.Entry<class_2338, Integer> entry : TEST_BREAKER_IDS.entrySet()) {
            client.field_1769.method_8569(entry.getValue(), entry.getKey(), -1);
        }

        TEST_BREAKER_IDS.clear();
        TEST_STAGES.clear();
    }

    // Re-applies the test stages every tick so they are not dropped by the renderer
    private static void refreshAll(class_310 client) {
        // Skips the tick while either field is null, so the loop below can call both freely.
        if (client.field_1769 == null || client.field_1687 == null) {
            return;
        }

        for (Map.Entry<class_2338, Integer> entry : TEST_BREAKER_IDS.entrySet()) {
            class_2338 pos = entry.getKey();
            Integer stage = TEST_STAGES.get(pos);
            // Positions with an id but no stage are skipped. Positions that fail method_8477 stay
            // in the maps and are only left out for this tick, so they are sent again once the
            // check passes.
            if (stage != null && client.field_1687.method_8477(pos)) {
                client.field_1769.method_8569(entry.getValue(), pos, stage);
            }
        }
    }

    @Override
    public void onInitializeClient() {
        // The checker asks method_14486 for the id and reports whether the returned Optional is
        // present. Until this runs, MiningBlocks answers false for every texture.
        MiningBlocks.MinecraftResourceAccess.setChecker(id ->
                class_310.method_1551().method_1478().method_14486(id).isPresent());

        // Runs refreshAll after every client tick.
        ClientTickEvents.END_CLIENT_TICK.register(BlocksCitClient::refreshAll);

        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) ->
                dispatcher.register(literal("blocks-cit")
                        .then(literal("miningstage")
                                .then(argument("stage", IntegerArgumentType.integer(0, 9))
                                        .executes(context -> {
                                            class_310 client = class_310.method_1551();
                                            // Returning 0 marks the command as failed without
                                            // sending any feedback.
                                            if (client.field_1724 == null || client.field_1769 == null) {
                                                return 0;
                                            }

                                            class_239 hitResult = client.field_1765;
                                            // Any hit that is not a class_3965, null included,
                                            // gets the message instead.
                                            if (!(hitResult instanceof class_3965 blockHitResult)) {
                                                context.getSource().sendFeedback(class_2561.method_43470("Look at a block first."));
                                                return 0;
                                            }

                                            class_2338 pos = blockHitResult.method_17777().method_10062();
                                            int stage = IntegerArgumentType.getInteger(context, "stage");
                                            int breakerId = getBreakerId(pos);

                                            // The stage is stored before it is sent, so the
                                            // per-tick refresh keeps sending it afterwards.
                                            TEST_STAGES.put(pos, stage);
                                            client.field_1769.method_8569(breakerId, pos, stage);

                                            context.getSource().sendFeedback(class_2561.method_43470(
                                                    "Mining stage " + stage + " set at " + pos.method_10263() + " " + pos.method_10264() + " " + pos.method_10260() + "."
                                            ));
                                            return 1;
                                        })
                                )
                        )
                        .then(literal("clear")
                                .executes(context -> {
                                    class_310 client = class_310.method_1551();
                                    if (client.field_1724 == null || client.field_1769 == null) {
                                        return 0;
                                    }

                                    class_239 hitResult = client.field_1765;
                                    if (hitResult instanceof class_3965 blockHitResult) {
                                        class_2338 pos = blockHitResult.method_17777().method_10062();
                                        // clearBlock accepts positions that have no entry, so the
                                        // feedback says cleared even when nothing was set there.
                                        clearBlock(client, pos);
                                        context.getSource().sendFeedback(class_2561.method_43470(
                                                "Mining stage cleared at " + pos.method_10263() + " " + pos.method_10264() + " " + pos.method_10260() + "."
                                        ));
                                    } else {
                                        context.getSource().sendFeedback(class_2561.method_43470("Look at a block first."));
                                    }
                                    // Returns 1 even when no block was targeted, unlike
                                    // miningstage.
                                    return 1;
                                })
                        )
                        .then(literal("clearall")
                                .executes(context -> {
                                    class_310 client = class_310.method_1551();
                                    if (client.field_1724 == null || client.field_1769 == null) {
                                        return 0;
                                    }

                                    // The count is read before clearAll empties the map.
                                    int count = TEST_BREAKER_IDS.size();
                                    clearAll(client);
                                    context.getSource().sendFeedback(class_2561.method_43470("Cleared " + count + " mining stage(s)."));
                                    return 1;
                                })
                        )
                )
        );
    }
}
