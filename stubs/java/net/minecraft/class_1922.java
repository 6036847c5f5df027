package net.minecraft;

// Stand-in for Minecraft's BlockView: a parameter type only.
public interface class_1922 {
}
