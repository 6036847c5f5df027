package net.minecraft;

// Stand-in for Minecraft's SkullBlockEntity: the head's owner.
public class class_2631 extends class_2586 {
    private class_9296 field_12087;

    public class_9296 method_11334() {
        return field_12087;
    }
}
