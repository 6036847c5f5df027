package net.minecraft;

// Stand-in for Minecraft's WorldView: a parameter type only.
public interface class_4538 extends class_1922 {
}
