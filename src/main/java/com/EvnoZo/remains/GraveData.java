/*
 * Holds one grave's owner, position, stored experience and dimension text, together with a 54-cell
 * GraveInventory. In that inventory, fixed cells carry panes and buttons and the remaining cells
 * hold items. Because the inventory is transient, prepareForSave turns each cell into a text entry
 * in serializedItems before the object is written, and reconstructInventory rebuilds the inventory
 * and its layout from that list after loading. The two static mapping methods translate between
 * player slot numbers 0 to 40 and grid cells; cells that map to -1 are layout only and are always
 * saved empty.
 */
package com.EvnoZo.remains;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2509;
import net.minecraft.class_2520;
import net.minecraft.class_2522;
import net.minecraft.class_6903;
import net.minecraft.class_7225;
import net.minecraft.class_9334;

public class GraveData {
    private final UUID ownerId;
    private final String ownerName;
    private final class_2338 pos;
    private int xp;
    private final String dimension;

    /**
     * One entry per grid cell in cell order, with an empty string for an empty or layout cell; the
     * list is only used for a restore when it holds exactly 54 entries.
     */
    private final List<String> serializedItems = new ArrayList<>();
    /**
     * Gson skips transient fields, so after loading from JSON this stays unset until
     * reconstructInventory runs, and getInventory must not be used before that.
     */
    private transient GraveInventory inventory;

    public GraveData(UUID ownerId, String ownerName, class_2338 pos, int xp, String dimension) {
        this.ownerId = ownerId;
        this.ownerName = ownerName;
        this.pos = pos;
        this.xp = xp;
        this.dimension = dimension;

        // The inventory has to exist before initLayout writes its panes and buttons into it.
        this.inventory = new GraveInventory(pos);
        initLayout();
    }

    /**
     * Always replaces the inventory and redraws the layout first, then lays saved items over it;
     * with any list size other than 54 (for example an empty list) only the layout is left.
     */
    public void reconstructInventory(class_7225.class_7874 registries) {
        this.inventory = new GraveInventory(this.pos);
        initLayout();

        if (this.serializedItems.size() == 54) {
            class_6903<class_2520> ops = registries.method_57093(class_2509.field_11560);

            for (int i = 0; i < 54; i++) {
                String itemStr = this.serializedItems.get(i);
                if (!itemStr.isEmpty()) {
                    try {
                        // Failures are caught per cell, so one bad entry loses only that slot and
                        // the other cells are still restored.
                        class_2487 nbt = class_2522.method_67315(itemStr);

                        // A decode error reported through the result rather than thrown falls back
                        // to class_1799.field_8037 instead of aborting.
                        class_1799 stack = class_1799.field_49266.parse(ops, nbt).result().orElse(class_1799.field_8037);

                        inventory.method_5447(i, stack);
                    } catch (Exception e) {
                        Remains.LOGGER.error("Failed to restore item from disk, slot: " + i, e);
                    }
                }
            }
        }
    }

    /**
     * Clears the list first so repeated saves do not append to it, and adds exactly one entry per
     * cell from 0 to 53, which matches the size check in reconstructInventory.
     */
    public void prepareForSave(class_7225.class_7874 registries) {
        this.serializedItems.clear();
        class_6903<class_2520> ops = registries.method_57093(class_2509.field_11560);

        for (int i = 0; i < 54; i++) {
            class_1799 stack = inventory.method_5438(i);
            // Layout cells are 0 and 6 to 17, for which mapUIToPlayerSlot gives -1; they are saved
            // empty and redrawn by initLayout instead.
            if (mapUIToPlayerSlot(i) == -1 || stack.method_7960()) {
                this.serializedItems.add("");
            } else {
                try {
                    // getOrThrow turns an encode error into an exception, and the catch below
                    // stores an empty entry so the list still reaches 54 entries.
                    class_2520 nbt = class_1799.field_49266.encodeStart(ops, stack).getOrThrow();

                    // This is the text form that method_67315 reads back in reconstructInventory.
                    this.serializedItems.add(nbt.toString());
                } catch (Exception e) {
                    Remains.LOGGER.error("Failed to serialize item, slot: " + i, e);
                    this.serializedItems.add("");
                }
            }
        }
    }

    /**
     * Top row: cell 0 and cell 6 get panes, cells 1 to 5 are left for armor and offhand, 7 holds
     * the experience control and 8 the equipment button. Cells 9 to 17 are all panes, 18 to 44
     * hold the main inventory and 45 to 53 the hotbar.
     */
    private void initLayout() {
        int[] graySlots = {0, 6, 9, 10, 11, 12, 13, 14, 15, 16, 17};
        class_1799 decorationPane = new class_1799(class_1802.field_8871);
        decorationPane.method_57379(class_9334.field_49631, RemainsI18n.getText("remains.ui.empty_slot"));
        // Each cell gets its own copy so no two slots share one stack object.
        for (int slot : graySlots) inventory.method_5447(slot, decorationPane.method_7972());

        // The branch depends on the current xp value, so a grave created with 0 experience shows
        // the no-xp pane in cell 7.
        if (this.xp > 0) {
            class_1799 xpButton = new class_1799(class_1802.field_8656);
            xpButton.method_57379(class_9334.field_49631, RemainsI18n.getText("remains.ui.restore_xp"));
            xpButton.method_57379(class_9334.field_49641, true);
            inventory.method_5447(7, xpButton);
        } else {
            class_1799 noXpPane = new class_1799(class_1802.field_8871);
            noXpPane.method_57379(class_9334.field_49631, RemainsI18n.getText("remains.ui.no_xp"));
            inventory.method_5447(7, noXpPane);
        }

        class_1799 equipButton = new class_1799(class_1802.field_8747);
        equipButton.method_57379(class_9334.field_49631, RemainsI18n.getText("remains.ui.restore_items"));
        // The same component flag is set on the equipment button only while experience is stored;
        // clearXpInInventory redraws the button without it.
        if (this.xp > 0) {
            equipButton.method_57379(class_9334.field_49641, true);
        }
        inventory.method_5447(8, equipButton);
    }

    /**
     * Sets xp to zero and redraws cells 7 and 8 exactly as the zero-experience branch of
     * initLayout does; every other cell is left as it is.
     */
    public void clearXpInInventory() {
        this.xp = 0;
        class_1799 noXpPane = new class_1799(class_1802.field_8871);
        noXpPane.method_57379(class_9334.field_49631, RemainsI18n.getText("remains.ui.no_xp"));
        inventory.method_5447(7, noXpPane);

        class_1799 equipButton = new class_1799(class_1802.field_8747);
        equipButton.method_57379(class_9334.field_49631, RemainsI18n.getText("remains.ui.restore_items"));
        inventory.method_5447(8, equipButton);
    }

    public UUID getOwnerId() { return ownerId; }
    public String getOwnerName() { return ownerName; }
    public class_2338 getPos() { return pos; }
    public GraveInventory getInventory() { return inventory; }
    public int getXp() { return xp; }

    // Graves saved without a dimension, and views that are not a world, match as before.
    public boolean isIn(class_1922 world) {
        // Otherwise the stored text must equal the toString form of the world's registry key
        // identifier exactly.
        return dimension == null || !(world instanceof class_1937 w) || dimension.equals(w.method_27983().method_29177().toString());
    }

    // Hotbar goes to the bottom row, main inventory above it, armor and offhand into the top row.
    public static int mapPlayerSlotToUI(int playerSlot) {
        // Worked values: player slot 0 becomes 45 and 8 becomes 53, 9 becomes 18 and 35 becomes
        // 44, slots 36 to 39 go in reverse to cells 4 to 1, slot 40 goes to 5, and any other
        // number gives -1.
        if (playerSlot >= 0 && playerSlot <= 8) return playerSlot + 45;
        if (playerSlot >= 9 && playerSlot <= 35) return playerSlot + 9;
        if (playerSlot == 36) return 4; if (playerSlot == 37) return 3;
        if (playerSlot == 38) return 2; if (playerSlot == 39) return 1;
        if (playerSlot == 40) return 5;
        return -1;
    }

    /**
     * Exact inverse of mapPlayerSlotToUI for its 41 cells, for example cell 20 gives 11 and cell 1
     * gives 39; the 13 layout cells and any out-of-range number give -1.
     */
    public static int mapUIToPlayerSlot(int uiSlot) {
        if (uiSlot >= 45 && uiSlot <= 53) return uiSlot - 45;
        if (uiSlot >= 18 && uiSlot <= 44) return uiSlot - 9;
        if (uiSlot == 4) return 36; if (uiSlot == 3) return 37;
        if (uiSlot == 2) return 38; if (uiSlot == 1) return 39;
        if (uiSlot == 5) return 40;
        return -1;
    }
}
