/*
 * Turns a class_1657's inventory drop into a grave. The hook on method_16078 picks a position with
 * findValidGravePos and places class_2246.field_10432 there. It sets the owner profile when
 * possible, copies the stacks and the xp value into a new GraveData, records it in Remains.GRAVES
 * and empties the player. An early return, including when no position is found, leaves the vanilla
 * drop to run; only a finished grave cancels it.
 */
package com.EvnoZo.remains.mixin;

import com.EvnoZo.remains.GraveData;
import com.EvnoZo.remains.Remains;
import com.EvnoZo.remains.RemainsConfig;
import com.EvnoZo.remains.RemainsI18n;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2509;
import net.minecraft.class_2520;
import net.minecraft.class_2586;
import net.minecraft.class_2631;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_4844;
import net.minecraft.class_6903;
import net.minecraft.class_7923;
import net.minecraft.class_9296;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1657.class)
public abstract class PlayerEntityMixin {

    /**
     * This finds the whitelisted block nearest to the death point inside a cube of side
     * 2*radius+1, and falls back to the clamped start position. With a radius of 2 that is 125
     * positions. A position that already holds a grave is never chosen: with no other, the result
     * is null and the vanilla drop runs.
     */
    private class_2338 findValidGravePos(class_3218 world, class_2338 startPos) {
        // 确保起始位置的高度是有效的
        int startY = Math.max(world.method_31607(), Math.min(startPos.method_10264(), world.method_31607() + world.method_31605() - 1));
        // Only Y is clamped, to between method_31607 and method_31607 + method_31605 - 1; for
        // example, with a bottom of -64 and a height of 384, a start at Y -100 becomes -64 and one
        // at 400 becomes 319.
        class_2338 safeStartPos = new class_2338(startPos.method_10263(), startY, startPos.method_10260());

        // The radius is read from the config on each call, so a change applies to the next death;
        // a radius of 0 examines only the start position.
        int radius = RemainsConfig.getInstance().searchRadius;
        class_2338 bestPos = null;
        // Starting at Double.MAX_VALUE lets the first match always be taken.
        double shortestDistance = Double.MAX_VALUE;

        // The loops run Y, then X, then Z from the negative offsets, and only a strictly smaller
        // distance replaces the best, so among equally close candidates the lowest Y, then X, then
        // Z wins.
        for (int y = -radius; y <= radius; y++) {
            for (int x = -radius; x <= radius; x++) {
                for (int z = -radius; z <= radius; z++) {
                    class_2338 checkPos = safeStartPos.method_10069(x, y, z);
                    // Offsets below the bottom or at or above bottom plus height are skipped, so
                    // near the world's edges only part of the cube is searched.
                    if (checkPos.method_10264() < world.method_31607() || checkPos.method_10264() >= world.method_31607() + world.method_31605()) {
                        continue; // 跳过无效高度
                    }
                    class_2680 state = world.method_8320(checkPos);
                    // The registry id's toString is matched as text, so whitelist entries must be
                    // written in that same form.
                    String blockId = class_7923.field_41175.method_10221(state.method_26204()).toString();

                    // Positions already in GRAVES are excluded so that the put of a new grave
                    // never replaces an existing one.
                    if (RemainsConfig.getInstance().whitelistBlocks.contains(blockId) && !Remains.GRAVES.containsKey(checkPos)) {
                        // Distance is measured from the clamped start, not from the raw death
                        // position.
                        double distance = checkPos.method_10262(safeStartPos);
                        if (distance < shortestDistance) {
                            shortestDistance = distance;
                            bestPos = checkPos;
                        }
                    }
                }
            }
        }

        // 找不到时使用起始点
        return bestPos != null ? bestPos : Remains.GRAVES.containsKey(safeStartPos) ? null : safeStartPos;
    }

    /**
     * Every early return below leaves the vanilla drop to run; only the final cancel replaces it.
     */
    @Inject(method = "method_16078", at = @At("HEAD"), cancellable = true)
    protected void onDropInventory(CallbackInfo ci) {
        class_1657 player = (class_1657)(Object)this;
        class_1937 world = player.method_73183();
        
        // If either check is true, the grave logic is skipped and the vanilla drop handles this
        // death.
        if (world.method_8608() || player.method_7325()) {
            return;
        }

        class_3218 serverWorld = (class_3218) world;
        // With this game rule on, no grave is made and vanilla handling runs.
        if (serverWorld.method_64395().method_76185(class_1928.field_19389)) {
            return;
        }

        class_1661 inv = player.method_31548();
        // The scan stops at the first non-empty slot.
        boolean hasItems = false;
        for (int i = 0; i < inv.method_5439(); i++) {
            if (!inv.method_5438(i).method_7960()) {
                hasItems = true;
                break;
            }
        }

        int xp = player.field_7495;
        // An inventory with items but no xp still gets a grave, and so does xp with no items; a
        // grave is skipped only when both are absent.
        if (!hasItems && xp <= 0) return;

        class_2338 deathPos = player.method_24515();
        // A null result means no free whitelisted block was in range and the start position
        // already holds a grave.
        class_2338 gravePos = findValidGravePos(serverWorld, deathPos);
        if (gravePos == null) return;

        // This replaces whatever was at the chosen position before the entry is added to GRAVES
        // further down.
        serverWorld.method_8652(gravePos, class_2246.field_10432.method_9564(), 3);
        class_2586 be = serverWorld.method_8321(gravePos);
        // Owner data is set only when the new block entity is a class_2631; the grave is recorded
        // either way.
        if (be instanceof class_2631 skull) {
            // The profile is built as NBT from class_4844.method_26275 of method_5667 and the
            // player's name, then decoded with the field_49359 codec.
            class_2487 profileNbt = new class_2487();
            profileNbt.method_10539("id", class_4844.method_26275(player.method_5667()));
            profileNbt.method_10582("name", player.method_5477().getString());
            
            class_6903<class_2520> ops = serverWorld.method_30349().method_57093(class_2509.field_11560);
            // A failed decode yields null, and the block then gets no owner while the grave is
            // still created.
            class_9296 profile = class_9296.field_49359.parse(ops, profileNbt)
                .result().orElse(null);
            
            if (profile != null) {
                ((SkullBlockEntityAccessor) skull).setOwner(profile);
            }
            skull.method_5431();
        }

        // The world's key is stored as a string next to the position and xp.
        GraveData graveData = new GraveData(player.method_5667(), player.method_5477().getString(), gravePos, xp, serverWorld.method_27983().method_29177().toString());

        for (int i = 0; i < inv.method_5439(); i++) {
            class_1799 stack = inv.method_5438(i);
            if (!stack.method_7960()) {
                // mapPlayerSlotToUI turns a player slot index into the grave layout; -1 means that
                // slot has no place there and is not copied.
                int uiSlot = GraveData.mapPlayerSlotToUI(i);
                if (uiSlot != -1) {
                    // Copies are stored because the originals are cleared from the player just
                    // below.
                    graveData.getInventory().method_5447(uiSlot, stack.method_7972());
                }
            }
        }

        // No entry can already exist at gravePos, since findValidGravePos never returns a position
        // that is in GRAVES.
        Remains.GRAVES.put(gravePos, graveData);

        // 清空玩家背包和经验
        inv.method_5448();
        // All three xp fields are zeroed; the amount kept by the grave is the field_7495 value
        // read earlier.
        player.field_7495 = 0;
        player.field_7520 = 0;
        player.field_7510 = 0.0f;
        
        // 发送消息
        player.method_7353(RemainsI18n.getText("remains.msg.grave_stored", gravePos.method_23854()), false);

        // Cancelling only here means the vanilla drop is skipped only once the grave holds the
        // items.
        ci.cancel();
    }
}
