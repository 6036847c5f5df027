package net.minecraft;

// Stand-in for Minecraft's NbtElement: any NBT value.
public interface class_2520 {
}
