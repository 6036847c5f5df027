package net.minecraft;

import java.io.PrintStream;

// Stand-in for Minecraft's ServerPlayerEntity.
public class class_3222 extends class_1657 {
    public class_3222(class_3218 world, String name, PrintStream out) {
        super(world, name, out);
    }
}
