package net.minecraft;

// Stand-in for Minecraft's GenericContainerScreenHandler: the container's slots, then the player's
// main inventory and hotbar.
public class class_1707 extends class_1703 {
    /**
     * Ignores syncId; unlike Minecraft, it skips the inventory size check.
     */
    public class_1707(int syncId, class_1661 playerInventory, class_1263 inventory, int rows) {
        containerSlots = rows * 9;
        for (int i = 0; i < rows * 9; i++) field_7761.add(new class_1735(inventory, i));
        for (int i = 9; i < 36; i++) field_7761.add(new class_1735(playerInventory, i));
        for (int i = 0; i < 9; i++) field_7761.add(new class_1735(playerInventory, i));
    }

    public static class_1707 method_19247(int syncId, class_1661 playerInventory, class_1263 inventory) {
        return new class_1707(syncId, playerInventory, inventory, 6);
    }
}
