package net.minecraft;

// Stand-in for Minecraft's PlayerInventory: hotbar 0-8, main 9-35, feet, legs, chest, head 36-39, offhand 40.
public class class_1661 extends class_1277 {
    public class_1661() {
        super(41);
    }
}
