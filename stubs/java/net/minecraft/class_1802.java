package net.minecraft;

// Stand-in for Minecraft's Items: the ones the mod names.
public class class_1802 {
    public static final class_1792 field_8871 = class_7923.field_41178.method_10223(class_2960.method_60654("gray_stained_glass_pane"));
    public static final class_1792 field_8656 = class_7923.field_41178.method_10223(class_2960.method_60654("experience_bottle"));
    public static final class_1792 field_8747 = class_7923.field_41178.method_10223(class_2960.method_60654("chest"));
}
