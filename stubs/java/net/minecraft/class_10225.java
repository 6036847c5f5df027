package net.minecraft;

// Stand-in for Minecraft's ScheduledTickView: a parameter type only.
public interface class_10225 {
}
