package net.minecraft;

// Stand-in for Minecraft's BlockState: the block, with no properties.
public class class_2680 {
    private final class_2248 block;

    public class_2680(class_2248 block) {
        this.block = block;
    }

    public class_2248 method_26204() {
        return block;
    }

    public boolean method_27852(class_2248 other) {
        return block == other;
    }

    /**
     * Only plain air counts here, while vanilla also counts cave air and void air.
     */
    public boolean method_26215() {
        return block == class_2246.field_10124;
    }
}
