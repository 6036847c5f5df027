/*
 * Cancels a static class_2248 helper before its body runs when the given world and position hold a
 * grave, so the stack passed in is discarded rather than spawned; every other position keeps
 * vanilla behaviour.
 */
package com.EvnoZo.remains.mixin;

import com.EvnoZo.remains.Remains;

import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_2248.class)
public abstract class BlockMixin {
    /**
     * 墓碑位置不产生任何掉落物
     */
    @Inject(method = "method_9577(Lnet/minecraft/class_1937;Lnet/minecraft/class_2338;Lnet/minecraft/class_1799;)V", at = @At("HEAD"), cancellable = true)
    private static void onDropStack(class_1937 world, class_2338 pos, class_1799 stack, CallbackInfo ci) {
        // The check uses only the world and position given to the helper; the stack itself is not
        // examined.
        if (Remains.isGraveAt(world, pos)) {
            ci.cancel();
        }
    }
}
