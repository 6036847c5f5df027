package net.minecraft;

import java.util.ArrayList;
import java.util.List;

// Stand-in for Minecraft's ScreenHandler: slots, the cursor stack and the vanilla clicks. A pickup
// takes, puts, merges or swaps with the cursor; a quick move shifts a stack between the container and
// the player's slots; a swap trades with a hotbar slot; a drag (quick craft, its stage in the button's
// low two bits: 0 start, 1 add the slot, 2 end) spreads the cursor evenly over the empty slots added.
// Pickup-all does nothing here.
public class class_1703 {
    public final List<class_1735> field_7761 = new ArrayList<>();
    protected int containerSlots;
    private class_1799 cursor = class_1799.field_8037;
    private final List<class_1735> dragged = new ArrayList<>();

    public class_1799 method_34255() {
        return cursor;
    }

    // There is no client to send the contents to.
    public void method_7623() {
    }

    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
        if (actionType == class_1713.field_7789) {
            if ((button & 3) == 0) dragged.clear();
            if ((button & 3) == 1 && field_7761.get(slotIndex).method_7677().method_7960()) dragged.add(field_7761.get(slotIndex));
            if ((button & 3) == 2 && !dragged.isEmpty()) {
                // Unlike vanilla, a share is not capped at the item's stack size.
                int each = cursor.method_7947() / dragged.size();
                for (class_1735 slot : dragged) {
                    slot.method_53512(cursor.method_7972());
                    slot.method_7677().method_7939(each);
                    cursor.method_7934(each);
                }
            }
            return;
        }
        if (slotIndex < 0 || slotIndex >= field_7761.size()) return;
        class_1735 slot = field_7761.get(slotIndex);
        class_1799 stack = slot.method_7677();
        if (actionType == class_1713.field_7790) {
            if (cursor.method_7960() || !stack.method_7960() && !class_1799.method_31577(stack, cursor)) {
                slot.method_53512(cursor);
                cursor = stack;
            } else {
                insert(cursor, slotIndex, slotIndex + 1);
            }
        } else if (actionType == class_1713.field_7794) {
            if (slotIndex < containerSlots) insert(stack, containerSlots, field_7761.size());
            else insert(stack, 0, containerSlots);
        } else if (actionType == class_1713.field_7791) {
            slot.method_53512(player.method_31548().method_5438(button));
            player.method_31548().method_5447(button, stack);
        }
    }

    // Closing hands the cursor stack back to the player's slots.
    public void method_7595(class_1657 player) {
        // Whatever does not fit in the player's slots is lost here, while vanilla gives it back to
        // the player or drops it.
        insert(cursor, containerSlots, field_7761.size());
        cursor = class_1799.field_8037;
    }

    // Merges the stack into matching stacks of the slots, then puts what is left into the first empty one.
    private void insert(class_1799 stack, int start, int end) {
        for (int i = start; i < end && !stack.method_7960(); i++) {
            class_1799 there = field_7761.get(i).method_7677();
            if (!there.method_7960() && class_1799.method_31577(there, stack)) {
                int moved = Math.min(stack.method_7947(), there.method_7914() - there.method_7947());
                there.method_7933(moved);
                stack.method_7934(moved);
            }
        }
        for (int i = start; i < end && !stack.method_7960(); i++) {
            if (field_7761.get(i).method_7677().method_7960()) {
                field_7761.get(i).method_53512(stack.method_7972());
                stack.method_7939(0);
            }
        }
    }
}
