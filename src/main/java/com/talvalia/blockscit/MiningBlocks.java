/*
 * Builds the texture id for a given block and stage under the "blocks-cit" namespace, then asks a
 * replaceable checker whether that resource exists. The checker answers false until setChecker
 * installs another one.
 */
package com.talvalia.blockscit;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

@Environment(EnvType.CLIENT)
public final class MiningBlocks {
    private MiningBlocks() {
    }

    public static class_2960 getMiningTexture(class_2248 block, int stage) {
        class_2960 blockId = class_7923.field_41175.method_10221(block);
        // Only the path of the block's registry id is used. Example: a block with path "stone" at
        // stage 3 gives blocks-cit:textures/stone/mining_stage_3.png.
        return class_2960.method_60655("blocks-cit", "textures/" + blockId.method_12832() + "/mining_stage_" + stage + ".png");
    }

    public static boolean hasCustomMiningTexture(class_2248 block, int stage) {
        return MinecraftResourceAccess.INSTANCE.hasResource(getMiningTexture(block, stage));
    }

    @Environment(EnvType.CLIENT)
    public interface ResourceChecker {
        boolean hasResource(class_2960 id);
    }

    @Environment(EnvType.CLIENT)
    public static final class MinecraftResourceAccess {
        /**
         * The default reports every texture as missing.
         */
        private static ResourceChecker checker = id -> false;
        /**
         * The instance only forwards to the static checker, so a later setChecker call takes
         * effect on every lookup.
         */
        private static final MinecraftResourceAccess INSTANCE = new MinecraftResourceAccess();

        private boolean hasResource(class_2960 id) {
            return checker.hasResource(id);
        }

        public static void setChecker(ResourceChecker resourceChecker) {
            checker = resourceChecker;
        }
    }
}
