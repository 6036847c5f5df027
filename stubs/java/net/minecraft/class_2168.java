package net.minecraft;

import java.io.PrintStream;

// Stand-in for Minecraft's ServerCommandSource: the console (level 4) or a player typing in chat,
// which prints what it is sent.
public class class_2168 implements class_2172 {
    private final PrintStream out;
    private final int level;

    public class_2168(PrintStream out, int level) {
        this.out = out;
        this.level = level;
    }

    public boolean method_9259(int level) {
        return this.level >= level;
    }

    public void method_45068(class_2561 message) {
        out.println(message.getString());
    }
}
