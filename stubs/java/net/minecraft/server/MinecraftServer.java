package net.minecraft.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2170;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7157;
import net.minecraft.class_7225;

// Stand-in for Minecraft's server: its setup makes the command manager, the overworld and one player
// (other worlds are made when first visited); its run method then hands each console line to Main
// until `stop` or the end of input, and shuts down.
public class MinecraftServer {
    private final BufferedReader input;
    public final PrintStream out;
    public class_2170 commandManager;
    public final Map<class_2960, class_3218> worlds = new HashMap<>();
    public class_3222 player;

    public MinecraftServer(BufferedReader input, PrintStream out) {
        this.input = input;
        this.out = out;
    }

    protected boolean method_3823() {
        commandManager = new class_2170(class_2170.class_5364.field_25421, new class_7157() { });
        class_3218 world = worlds.computeIfAbsent(class_2960.method_60654("overworld"), class_3218::new);
        player = new class_3222(world, "Steve", out);
        return true;
    }

    public void method_29741() {
        try {
            if (this.method_3823()) {
                out.println("Done: Steve stands at 0, 0, 0");
                String line;
                // Unlike Minecraft's server, nothing ticks here; state changes only when a console
                // line is handled.
                while ((line = input.readLine()) != null && Main.handle(this, line)) {
                    out.flush();
                }
            }
        } catch (IOException e) {
            out.println("Console closed: " + e);
        }
        method_3782();
    }

    public void method_3782() {
        out.println("Stopping the server");
    }

    public class_7225.class_7874 method_30611() {
        return new class_7225.class_7874() { };
    }
}
