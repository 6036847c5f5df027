package net.minecraft;

// Stand-in for Minecraft's RegistryOps: a format that may look up registries.
import com.mojang.serialization.DynamicOps;

public class class_6903<T> implements DynamicOps<T> {
}
