package net.minecraft;

// Stand-in for Minecraft's BlockHitResult: a parameter type only.
public class class_3965 {
}
