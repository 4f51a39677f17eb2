/*
 * Runs at the head of class_761.method_62206. When any entry in renderState.field_63084 has a
 * stage from 0 to 9 with a custom texture, it cancels the original method and draws every entry
 * itself. Entries that have a custom texture use a layer from class_12249.method_75996; the rest
 * use the stage's layer from class_1088.field_21772. When no entry qualifies, it returns early and
 * the original method runs unchanged.
 */
package com.talvalia.blockscit.mixin;

import com.talvalia.blockscit.MiningBlocks;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1088;
import net.minecraft.class_11658;
import net.minecraft.class_12073;
import net.minecraft.class_12249;
import net.minecraft.class_1921;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4583;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_761;
import net.minecraft.class_776;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_761.class)
public class WorldRendererMixin {
    @Inject(method = "method_62206", at = @At("HEAD"), cancellable = true)
    private void blocksCit$renderCustomMiningTextures(class_4587 matrices, class_4597.class_4598 vertexConsumers, class_11658 renderState, CallbackInfo ci) {
        boolean needsCustomRenderer = false;

        // This first pass only decides whether to take over and stops at the first match.
        for (class_12073 breakingInfoRenderState : renderState.field_63084) {
            int stage = breakingInfoRenderState.field_63076;
            // The stage is range-checked before the lookup, so no texture id is built for an
            // out-of-range stage.
            if (stage >= 0 && stage <= 9 && MiningBlocks.hasCustomMiningTexture(breakingInfoRenderState.field_62247.method_26204(), stage)) {
                needsCustomRenderer = true;
                break;
            }
        }

        if (!needsCustomRenderer) {
            return;
        }

        // Replace vanilla breaking overlay rendering, drawing custom textures where available
        ci.cancel();

        class_310 client = class_310.method_1551();
        class_776 blockRenderManager = client.method_1541();
        // The camera position is subtracted from each block position so the translation below is
        // relative to the camera.
        double cameraX = renderState.field_63082.field_63078.method_10216();
        double cameraY = renderState.field_63082.field_63078.method_10214();
        double cameraZ = renderState.field_63082.field_63078.method_10215();
        for (class_12073 breakingInfoRenderState : renderState.field_63084) {
            class_2680 state = breakingInfoRenderState.field_62247;
            int stage = breakingInfoRenderState.field_63076;
            // Once the original method is cancelled, entries outside 0 to 9 are not drawn at all.
            if (stage >= 0 && stage <= 9) {
                // The id is built for every entry but used only when the custom texture exists.
                // hasCustomMiningTexture builds the same id again inside itself.
                class_2960 customTexture = MiningBlocks.getMiningTexture(state.method_26204(), stage);
                class_1921 renderLayer;
                if (MiningBlocks.hasCustomMiningTexture(state.method_26204(), stage)) {
                    renderLayer = class_12249.method_75996(customTexture);
                } else {
                    renderLayer = class_1088.field_21772.get(stage);
                }

                // Entries without a layer are skipped before the push, so push and pop stay
                // paired.
                if (renderLayer == null) {
                    continue;
                }

                // Pushing before the translation and popping after it keeps one entry's offset
                // from carrying over to the next.
                matrices.method_22903();
                matrices.method_22904(
                        breakingInfoRenderState.field_62246.method_10263() - cameraX,
                        breakingInfoRenderState.field_62246.method_10264() - cameraY,
                        breakingInfoRenderState.field_62246.method_10260() - cameraZ
                );
                class_4587.class_4665 entry = matrices.method_23760();
                // Wraps the buffer for the chosen layer with the current matrix entry and a scale
                // of 1.0F.
                class_4588 vertexConsumer = new class_4583(vertexConsumers.method_73477(renderLayer), entry, 1.0F);
                blockRenderManager.method_23071(state, breakingInfoRenderState.field_62246, breakingInfoRenderState, matrices, vertexConsumer);
                matrices.method_22909();
            }
        }
    }
}
