package net.minecraft;

// Stand-in for Minecraft's ComponentType: the key of an item stack component.
public class class_9331<T> {
}
