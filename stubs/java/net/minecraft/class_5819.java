package net.minecraft;

// Stand-in for Minecraft's Random: a parameter type only.
public interface class_5819 {
}
