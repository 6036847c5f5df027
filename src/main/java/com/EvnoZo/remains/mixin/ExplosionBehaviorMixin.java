/*
 * Makes explosions leave grave positions alone by answering two class_5362 queries before their
 * vanilla bodies run. For a grave, the resistance query reports a very large fixed value and the
 * destroy query reports false; other positions get the vanilla answers.
 */
package com.EvnoZo.remains.mixin;

import com.EvnoZo.remains.Remains;

import java.util.Optional;

import net.minecraft.class_1922;
import net.minecraft.class_1927;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3610;
import net.minecraft.class_5362;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_5362.class)
public class ExplosionBehaviorMixin {
    @Inject(method = "method_29555", at = @At("HEAD"), cancellable = true)
    public void onGetBlastResistance(class_1927 explosion, class_1922 world, class_2338 pos, class_2680 blockState, class_3610 fluidState, CallbackInfoReturnable<Optional<Float>> cir) {
        if (Remains.isGraveAt(world, pos)) {
            // This value replaces both the block and the fluid resistance at the position, since
            // the target's own result is skipped.
            cir.setReturnValue(Optional.of(3600000.0f)); // 绝对抗性
        }
    }

    @Inject(method = "method_29554", at = @At("HEAD"), cancellable = true)
    public void onCanDestroyBlock(class_1927 explosion, class_1922 world, class_2338 pos, class_2680 state, float power, CallbackInfoReturnable<Boolean> cir) {
        if (Remains.isGraveAt(world, pos)) {
            // This holds whatever the power argument is, so keeping the grave does not depend on
            // the resistance value alone.
            cir.setReturnValue(false); // 不可被炸开
        }
    }
}
