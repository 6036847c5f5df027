package net.minecraft;

// Stand-in for Minecraft's Direction: a parameter type only.
public enum class_2350 {
}
