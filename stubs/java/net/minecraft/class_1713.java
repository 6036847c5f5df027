package net.minecraft;

// Stand-in for Minecraft's SlotActionType: pickup, quick move, swap, quick craft (a drag), pickup
// all.
public enum class_1713 {
    field_7790, field_7794, field_7791, field_7789, field_7793
}
