package net.minecraft;

// Stand-in for Minecraft's BlockEntity: nothing is saved, so marking it dirty does nothing.
public class class_2586 {
    public void method_5431() {
    }
}
