/*
 * Keeps grave positions, as reported by Remains.isGraveAt or found in Remains.GRAVES, from
 * changing, and turns using one into opening its stored inventory. Each hook runs before its
 * class_4970 method and sets a return value only for a grave, so the vanilla logic is skipped
 * there and runs unchanged everywhere else.
 */
package com.EvnoZo.remains.mixin;

import com.EvnoZo.remains.GraveData;
import com.EvnoZo.remains.Remains;

import net.minecraft.class_10225;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1707;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3965;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.minecraft.class_747;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_4970.class)
public abstract class AbstractBlockMixin {
    /**
     * 抑制邻居更新引起的方块状态变化
     */
    @Inject(method = "method_9559", at = @At("HEAD"), cancellable = true)
    protected void onGetStateForNeighborUpdate(class_2680 state, class_4538 world, class_10225 tickView, class_2338 pos, class_2350 direction, class_2338 neighborPos, class_2680 neighborState, class_5819 random, CallbackInfoReturnable<class_2680> cir) {
        // Setting a return value at the head skips the target, so a grave gets back exactly the
        // state it already had, whatever changed next to it.
        if (Remains.isGraveAt(world, pos)) {
            cir.setReturnValue(state);
        }
    }

    /**
     * 抑制方块放置检查，防止因周围缺少支撑方块而掉落
     */
    @Inject(method = "method_9558", at = @At("HEAD"), cancellable = true)
    protected void onCanPlaceAt(class_2680 state, class_4538 world, class_2338 pos, CallbackInfoReturnable<Boolean> cir) {
        // A grave position passes this check whatever blocks surround it.
        if (Remains.isGraveAt(world, pos)) {
            cir.setReturnValue(true);
        }
    }

    /**
     * Using the grave's head opens its 9x6 screen over the grave's inventory.
     */
    @Inject(method = "method_55766", at = @At("HEAD"), cancellable = true)
    protected void onUse(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit, CallbackInfoReturnable<class_1269> cir) {
        // GRAVES is looked up by position alone, so isIn(world) must also accept this world before
        // anything opens.
        GraveData graveData = Remains.GRAVES.get(pos);
        // The screen is opened only when method_8608 is false; otherwise the vanilla use logic
        // runs unchanged.
        if (graveData != null && graveData.isIn(world) && !world.method_8608()) {
            // The factory ignores its third argument and binds the new handler to whatever
            // getInventory returns; the screen title is the owner's name.
            player.method_17355(new class_747((syncId, playerInventory, p) -> class_1707.method_19247(syncId, playerInventory, graveData.getInventory()),
                    class_2561.method_43470(graveData.getOwnerName())));
            // Returning field_5812 ends the use here, so vanilla use handling never sees this
            // click.
            cir.setReturnValue(class_1269.field_5812);
        }
    }
}
