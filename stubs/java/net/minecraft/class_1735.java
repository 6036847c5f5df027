package net.minecraft;

// Stand-in for Minecraft's Slot: one slot of an inventory, as a screen shows it.
public class class_1735 {
    public final class_1263 field_7871;
    private final int field_7874;

    public class_1735(class_1263 inventory, int index) {
        this.field_7871 = inventory;
        this.field_7874 = index;
    }

    public class_1799 method_7677() {
        return field_7871.method_5438(field_7874);
    }

    public void method_53512(class_1799 stack) {
        field_7871.method_5447(field_7874, stack);
    }
}
