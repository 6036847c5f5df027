package com.EvnoZo.remains.mixin;

import com.EvnoZo.remains.Remains;

import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1937.class)
public abstract class WorldMixin {
    /**
     * 这是最核心的锁定：无论什么逻辑，只要想把墓碑方块变成非墓碑，一律驳回
     */
    @Inject(method = "method_30092(Lnet/minecraft/class_2338;Lnet/minecraft/class_2680;II)Z", at = @At("HEAD"), cancellable = true)
    private void onSetBlockState(class_2338 pos, class_2680 state, int flags, int maxUpdateDepth, CallbackInfoReturnable<Boolean> cir) {
        class_1937 world = (class_1937)(Object)this;
        if (Remains.isGraveAt(world, pos) && !world.method_8608()) {
            // In the grave's own world, on the server, only a write that puts a skull back at a
            // grave position goes through. Any other state is refused with a return of false.
            if (!state.method_27852(class_2246.field_10432)) {
                cir.setReturnValue(false);
            }
        }
    }
}
