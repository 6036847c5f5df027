package net.minecraft;

import java.io.PrintStream;

// Stand-in for Minecraft's ServerCommandSource: the console, which prints what it is sent.
public class class_2168 implements class_2172 {
    private final PrintStream out;

    public class_2168(PrintStream out) {
        this.out = out;
    }

    public void method_45068(class_2561 message) {
        out.println(message.getString());
    }
}
