package net.minecraft;

// Stand-in for Minecraft's FluidState: a parameter type only.
public class class_3610 {
}
