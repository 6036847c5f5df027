/*
 * Adds the mod's commands to each class_2170 as it is built, by passing RemainsCommand.register
 * the instance's dispatcher together with the registry access and environment the constructor
 * received.
 */
package com.EvnoZo.remains.mixin;

import com.EvnoZo.remains.RemainsCommand;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_7157;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_2170.class)
public abstract class CommandManagerMixin {

    /**
     * The shadow exposes the instance's own dispatcher so registration writes into it.
     */
    @Shadow
    public abstract CommandDispatcher<class_2168> method_9235();

    @Inject(method = "<init>", at = @At("RETURN"))
    private void onRegisterCommands(class_2170.class_5364 environment, class_7157 commandRegistryAccess, CallbackInfo ci) {
        // Injected at RETURN, after the constructor body has run.
        RemainsCommand.register(this.method_9235(), commandRegistryAccess, environment);
    }
}
