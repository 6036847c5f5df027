package net.minecraft;

import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.OptionalInt;
import java.util.UUID;

// Stand-in for Minecraft's PlayerEntity: position, inventory, experience and open screen; messages
// to the player are printed on the console.
public abstract class class_1657 {
    public int field_7495;
    public int field_7520;
    public float field_7510;
    public class_1703 field_7512;
    public boolean spectator;
    public class_2338 pos = new class_2338(0, 0, 0);
    public class_3218 world;
    private final String name;
    private final PrintStream out;
    private final class_1661 inventory = new class_1661();

    protected class_1657(class_3218 world, String name, PrintStream out) {
        this.world = world;
        this.name = name;
        this.out = out;
    }

    public class_1937 method_73183() { return world; }
    public boolean method_7325() { return spectator; }
    public class_1661 method_31548() { return inventory; }
    public class_2338 method_24515() { return pos; }
    public class_2561 method_5477() { return class_2561.method_43470(name); }

    public UUID method_5667() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public void method_7353(class_2561 message, boolean overlay) {
        out.println("[to " + name + "] " + message.getString());
    }

    /**
     * Only this total grows here; Minecraft's addExperience also raises the progress and the
     * level.
     */
    public void method_7255(int experience) {
        field_7495 += experience;
    }

    /**
     * The sync id is always 1 and an open screen is not closed first; Minecraft counts ids up and
     * closes the old screen.
     */
    public OptionalInt method_17355(class_3908 factory) {
        field_7512 = factory.method_17357(1, inventory, this);
        out.println("Opened screen \"" + factory.method_5476().getString() + "\"");
        return OptionalInt.of(1);
    }

    public void method_7346() {
        field_7512.method_7595(this);
        // Minecraft falls back to the player's own inventory handler, not null.
        field_7512 = null;
        out.println("Screen closed");
    }

    // Death drops the inventory.
    public void method_6078() {
        method_16078();
        out.println(name + " died");
    }

    // Vanilla: unless keepInventory is on, every stack is dropped into the world.
    protected void method_16078() {
        if (world.method_64395().method_76185(class_1928.field_19389)) return;
        for (int i = 0; i < inventory.method_5439(); i++) {
            if (!inventory.method_5438(i).method_7960()) world.drops.add(inventory.method_5438(i));
        }
        inventory.method_5448();
    }
}
