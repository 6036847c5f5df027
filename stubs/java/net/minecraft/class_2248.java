package net.minecraft;

// Stand-in for Minecraft's Block: its default state, blast resistance, and dropping a stack into the
// world.
public class class_2248 extends class_4970 {
    final float resistance;
    private final class_2680 defaultState = new class_2680(this);

    public class_2248(float resistance) {
        this.resistance = resistance;
    }

    public class_2680 method_9564() {
        return defaultState;
    }

    public static void method_9577(class_1937 world, class_2338 pos, class_1799 stack) {
        if (!stack.method_7960()) world.drops.add(stack);
    }
}
