package net.minecraft;

// Stand-in for Minecraft's DataComponentTypes: custom name, glint override and equippable.
public class class_9334 {
    /**
     * Plain keys with no codec, unlike Minecraft's registered component types.
     */
    public static final class_9331<class_2561> field_49631 = new class_9331<>();
    public static final class_9331<Boolean> field_49641 = new class_9331<>();
    public static final class_9331<class_10192> field_54196 = new class_9331<>();
}
