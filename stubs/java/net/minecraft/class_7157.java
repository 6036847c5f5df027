package net.minecraft;

// Stand-in for Minecraft's CommandRegistryAccess: a parameter type only.
public interface class_7157 {
}
