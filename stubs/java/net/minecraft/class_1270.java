package net.minecraft;

// Stand-in for Minecraft's ScreenHandlerFactory: makes a screen for a player.
public interface class_1270 {
    class_1703 method_17357(int syncId, class_1661 playerInventory, class_1657 player);
}
