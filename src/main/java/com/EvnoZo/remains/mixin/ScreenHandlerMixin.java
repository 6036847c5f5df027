/*
 * Intercepts clicks in any class_1703 whose first slot belongs to a GraveInventory and turns that
 * screen into a restore interface. Before the vanilla click runs, grave slot 7 restores only the
 * xp and grave slot 8 restores everything into an empty player inventory and removes the grave.
 * Unmapped grave slots are locked, slots 1 to 4 take only matching equippable stacks, and a
 * field_7794 click from another inventory is merged into grave slots 18 to 53 here. After a click
 * that reached vanilla, the return hook removes the grave once no mapped slot holds items.
 */
package com.EvnoZo.remains.mixin;

import com.EvnoZo.remains.GraveData;
import com.EvnoZo.remains.GraveInventory;
import com.EvnoZo.remains.Remains;
import com.EvnoZo.remains.RemainsI18n;

import net.minecraft.class_10192;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.class_9334;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1703.class)
public abstract class ScreenHandlerMixin {
    @Inject(method = "method_7593", at = @At("HEAD"), cancellable = true)
    private void onSlotClick(int slotIndex, int button, class_1713 actionType, class_1657 player, CallbackInfo ci) {
        class_1703 handler = (class_1703)(Object)this;
        // A handler with no slots, or an index that is negative or too large, is left entirely to
        // vanilla.
        if (handler.field_7761.isEmpty() || slotIndex < 0 || slotIndex >= handler.field_7761.size()) return;

        class_1735 firstSlot = handler.field_7761.get(0);
        // A grave screen is recognised only by its first slot's inventory, so the grave's slots
        // must come first in the handler.
        if (!(firstSlot.field_7871 instanceof GraveInventory graveInv)) return;

        class_1735 slot = handler.field_7761.get(slotIndex);
        // A false result means the click is on a slot of another inventory, which takes the final
        // branch.
        boolean isClickingGrave = (slot.field_7871 instanceof GraveInventory);

        if (isClickingGrave) {
            // Drags are refused on grave slots, so a dragged stack cannot be spread over the
            // layout in bulk, armour slots included.
            if (actionType == class_1713.field_7789) {
                ci.cancel();
                return;
            }

            // 按钮校验
            if (slotIndex == 7) {
                // Every action type is cancelled on slot 7, so nothing can be put in or taken out;
                // only field_7790 triggers the xp restore.
                ci.cancel();
                if (actionType == class_1713.field_7790) {
                    GraveData graveData = Remains.GRAVES.get(graveInv.getPos());
                    // Nothing happens when the grave entry is gone or holds no xp; the entry stays
                    // in GRAVES after a restore.
                    if (graveData != null && graveData.getXp() > 0) {
                        player.method_7255(graveData.getXp());
                        graveData.clearXpInInventory();
                        handler.method_7623();
                        player.method_7353(RemainsI18n.getText("remains.msg.xp_restored"), false);
                    }
                }
                return; // 关键：点击 7 绝对不穿透，防止放入物品
            } else if (slotIndex == 8) {
                ci.cancel();
                // Every player slot must be empty, because stacks are written back to their
                // original indexes with method_5447, which would replace anything already there.
                if (actionType == class_1713.field_7790) {
                    class_1661 playerInv = player.method_31548();
                    for (int i = 0; i < playerInv.method_5439(); i++) {
                        if (!playerInv.method_5438(i).method_7960()) {
                            player.method_7353(RemainsI18n.getText("remains.msg.inventory_full"), false);
                            // The first occupied slot sends one message and ends the click,
                            // leaving the grave untouched.
                            return;
                        }
                    }
                    // The entry is removed before anything is restored, so a repeated click finds
                    // null and does nothing.
                    GraveData graveData = Remains.GRAVES.remove(graveInv.getPos());
                    if (graveData != null) {
                        // Each mapped grave slot goes back to the player slot it came from; the
                        // grave slot is set to field_8037 so no stack is left in both places.
                        for (int uiSlot = 0; uiSlot < graveInv.method_5439(); uiSlot++) {
                            int targetPlayerSlot = GraveData.mapUIToPlayerSlot(uiSlot);
                            if (targetPlayerSlot != -1) {
                                class_1799 stack = graveInv.method_5438(uiSlot);
                                if (!stack.method_7960()) {
                                    playerInv.method_5447(targetPlayerSlot, stack.method_7972());
                                    graveInv.method_5447(uiSlot, class_1799.field_8037);
                                }
                            }
                        }
                        if (graveData.getXp() > 0) player.method_7255(graveData.getXp());
                        // By this point the entry has already left GRAVES; method_8650 is called
                        // on the grave position in the player's world.
                        player.method_73183().method_8650(graveInv.getPos(), false);
                        player.method_7353(RemainsI18n.getText("remains.msg.all_restored"), false);
                        if (player instanceof class_3222 serverPlayer) serverPlayer.method_7346();
                    }
                }
                return; // 关键：点击 8 也不穿透
            }

            // A grave slot that maps to -1 accepts no action at all.
            int playerSlot = GraveData.mapUIToPlayerSlot(slotIndex);
            if (playerSlot == -1) {
                ci.cancel();
                return;
            }

            // 装备槽位校验逻辑
            if (slotIndex >= 1 && slotIndex <= 4) {
                class_1799 stackToInsert = class_1799.field_8037;
                if (actionType == class_1713.field_7790 || actionType == class_1713.field_7793) {
                    stackToInsert = handler.method_34255();
                } else if (actionType == class_1713.field_7791) {
                    stackToInsert = player.method_31548().method_5438(button);
                }

                // An empty stack to insert, such as taking an item out with an empty cursor, is
                // never refused here.
                if (!stackToInsert.method_7960()) {
                    // The field_54196 component must name the slot paired with this index: 1 with
                    // field_6169, 2 with field_6174, 3 with field_6172, 4 with field_6166; a stack
                    // without the component is refused.
                    class_10192 equippable = stackToInsert.method_58694(class_9334.field_54196);
                    boolean isValid = false;
                    if (equippable != null) {
                        class_1304 reqSlot = equippable.comp_3174();
                        if (slotIndex == 1 && reqSlot == class_1304.field_6169) isValid = true;
                        else if (slotIndex == 2 && reqSlot == class_1304.field_6174) isValid = true;
                        else if (slotIndex == 3 && reqSlot == class_1304.field_6172) isValid = true;
                        else if (slotIndex == 4 && reqSlot == class_1304.field_6166) isValid = true;
                    }
                    if (!isValid) {
                        ci.cancel();
                        return;
                    }
                }
            }
            // Clicks on grave slots that pass the checks above go on to the vanilla handler.
            return; // 正常GUI内部操作，放行给原版处理
        } else if (actionType == class_1713.field_7794) {
            ci.cancel();
            class_1799 stackInSlot = slot.method_7677();
            if (stackInSlot.method_7960()) return;

            class_1799 remaining = stackInSlot.method_7972();
            // The first pass tops up stacks that method_31577 accepts; for example, moving 20 onto
            // a grave stack of 50 with a cap of 64 moves 14 and leaves 6 for the second pass.
            for (int uiSlot = 18; uiSlot <= 53; uiSlot++) {
                class_1799 graveStack = graveInv.method_5438(uiSlot);
                if (!graveStack.method_7960() && class_1799.method_31577(graveStack, remaining)) {
                    // The cap is the smaller of the stack's limit and the grave inventory's limit.
                    int maxCount = Math.min(graveStack.method_7914(), graveInv.method_5444());
                    int transferCount = Math.min(maxCount - graveStack.method_7947(), remaining.method_7947());
                    if (transferCount > 0) {
                        graveStack.method_7933(transferCount);
                        remaining.method_7934(transferCount);
                    }
                }
                if (remaining.method_7960()) break;
            }

            if (!remaining.method_7960()) {
                // The second pass puts the whole remainder into the first empty slot, so at most
                // one new slot is used.
                for (int uiSlot = 18; uiSlot <= 53; uiSlot++) {
                    if (graveInv.method_5438(uiSlot).method_7960()) {
                        graveInv.method_5447(uiSlot, remaining.method_7972());
                        remaining.method_7939(0);
                        break;
                    }
                }
            }
            // Whatever is left, or an empty stack if everything moved, is handed back to the
            // source slot.
            slot.method_53512(remaining);
            if (player instanceof class_3222 serverPlayer) serverPlayer.field_7512.method_7623();
        }
    }

    /**
     * A head cancel returns before this point, so this hook runs only after clicks that reached
     * the vanilla body.
     */
    @Inject(method = "method_7593", at = @At("RETURN"))
    private void onSlotClickReturn(int slotIndex, int button, class_1713 actionType, class_1657 player, CallbackInfo ci) {
        class_1703 handler = (class_1703)(Object)this;
        if (handler.field_7761.isEmpty()) return;
        class_1735 firstSlot = handler.field_7761.get(0);
        if (!(firstSlot.field_7871 instanceof GraveInventory graveInv)) return;

        boolean isEmpty = true;
        // Only slots that map to a player slot count, so items in unmapped slots do not keep a
        // grave alive.
        for (int uiSlot = 0; uiSlot < graveInv.method_5439(); uiSlot++) {
            if (GraveData.mapUIToPlayerSlot(uiSlot) != -1 && !graveInv.method_5438(uiSlot).method_7960()) {
                isEmpty = false;
                break;
            }
        }
        // The containsKey check means a grave already removed, for example by slot 8, is not
        // handled a second time.
        if (isEmpty && Remains.GRAVES.containsKey(graveInv.getPos())) {
            GraveData graveData = Remains.GRAVES.remove(graveInv.getPos());
            if (graveData != null && graveData.getXp() > 0) player.method_7255(graveData.getXp());
            player.method_73183().method_8650(graveInv.getPos(), false);
            player.method_7353(RemainsI18n.getText("remains.msg.all_taken"), false);
            if (player instanceof class_3222 serverPlayer) serverPlayer.method_7346();
        }
    }
}
