/*
 * Ties grave persistence to the server's lifecycle. GraveStorage.load runs inside method_29741
 * right after its call to method_3823 returns, and GraveStorage.save runs at the start of
 * method_3782; both are passed this server.
 */
package com.EvnoZo.remains.mixin;

import com.EvnoZo.remains.GraveStorage;

import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MinecraftServer.class)
public abstract class MinecraftServerMixin {
    /**
     * shift AFTER puts the load after the method_3823 call instead of before it.
     */
    @Inject(method = "method_29741", at = @At(value = "INVOKE", target = "Lnet/minecraft/server/MinecraftServer;method_3823()Z", shift = At.Shift.AFTER))
    private void onServerReady(CallbackInfo ci) {
        // 在服务器完全准备好后加载数据
        GraveStorage.load((MinecraftServer)(Object)this);
    }

    @Inject(method = "method_3782", at = @At("HEAD"))
    private void onServerShutdown(CallbackInfo ci) {
        // 在服务器彻底关闭前保存数据
        GraveStorage.save((MinecraftServer)(Object)this);
    }
}
