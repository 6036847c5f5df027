package net.minecraft.server;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.function.IntFunction;

import net.minecraft.class_1269;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1799;
import net.minecraft.class_1927;
import net.minecraft.class_2168;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2631;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

// Stand-in for the server console: starts the server stand-in and carries out each line typed:
// `remains ...` through the command dispatcher as the console, `chat /remains ...` as the player (no
// operator), `tab <partial command>` for its completions, and host verbs that do for the one player
// what the game would.
public class Main {
    public static void main(String[] args) {
        // Ignores args and reads console lines from standard input. The game's own Main parses
        // options such as nogui, port and world from args, and checks the EULA, before it starts
        // the server.
        new MinecraftServer(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)), System.out).method_29741();
    }

    // Carries out one console line; false once it is `stop`.
    static boolean handle(MinecraftServer server, String line) {
        PrintStream out = server.out;
        class_3222 player = server.player;
        class_3218 world = player.world;
        String[] words = line.trim().split("\\s+");
        int dropped = world.drops.size();
        try {
            switch (words[0]) {
                case "stop" -> {
                    return false;
                }
                case "" -> { }
                case "remains", "/remains" -> server.commandManager.method_9235().execute(line.trim().replaceFirst("^/", ""), new class_2168(out, 4));
                case "chat" -> server.commandManager.method_9235().execute(line.trim().replaceFirst("^chat\\s+/", ""), new class_2168(out, 0));
                case "tab" -> out.println(String.join(" ", server.commandManager.method_9235()
                        .getCompletionSuggestions(line.replaceFirst("^\\s*tab /?", ""), new class_2168(out, 4)).get()));
                case "tp" -> {
                    player.pos = pos(words);
                    if (words.length > 4) player.world = server.worlds.computeIfAbsent(class_2960.method_60654(words[4]), class_3218::new);
                    out.println("Steve stands at " + player.pos.method_23854() + " in " + player.world.method_27983().method_29177());
                }
                case "give" -> {
                    class_1799 stack = new class_1799(lookup(class_7923.field_41178, words[2]), words.length > 3 ? Integer.parseInt(words[3]) : 1);
                    player.method_31548().method_5447(Integer.parseInt(words[1]), stack);
                    out.println("Slot " + words[1] + " holds " + stack);
                }
                case "xp" -> {
                    player.field_7495 = Integer.parseInt(words[1]);
                    out.println("Steve has " + player.field_7495 + " experience");
                }
                case "gamerule" -> {
                    world.method_64395().values.put(words[1], Boolean.parseBoolean(words[2]));
                    out.println("Game rule " + words[1] + " is " + world.method_64395().method_76185(words[1]));
                }
                case "gamemode" -> {
                    player.spectator = words[1].equals("spectator");
                    out.println("Steve is in " + (player.spectator ? "spectator" : "survival") + " mode");
                }
                case "setblock" -> out.println(world.method_8652(pos(words), lookup(class_7923.field_41175, words[4]).method_9564(), 3) ? "Block set" : "The block was not set");
                case "kill" -> player.method_6078();
                case "use" -> {
                    class_2338 pos = pos(words);
                    class_2680 state = world.method_8320(pos);
                    if (state.method_26204().method_55766(state, world, pos, player, null) == class_1269.field_5811) out.println("Nothing happened");
                }
                case "click" -> {
                    class_1713 action = class_1713.valueOf("field_" + switch (words[3]) {
                        case "pickup" -> 7790; case "quick_move" -> 7794; case "swap" -> 7791; case "quick_craft" -> 7789; case "pickup_all" -> 7793;
                        default -> throw new IllegalArgumentException("Unknown action " + words[3]);
                    });
                    player.field_7512.method_7593(Integer.parseInt(words[1]), Integer.parseInt(words[2]), action, player);
                    out.println("Clicked slot " + words[1]);
                }
                case "break" -> {
                    world.method_22352(pos(words), true);
                    printBlock(out, world, pos(words));
                }
                case "explode" -> out.println("The explosion destroyed " + new class_1927().method_8348(world, pos(words), Float.parseFloat(words[4])).size() + " blocks");
                case "inv" -> {
                    out.println("Steve has " + player.field_7495 + " experience");
                    print(out, "inventory", player.method_31548()::method_5438, player.method_31548().method_5439());
                    class_1703 screen = player.field_7512;
                    if (screen != null) {
                        print(out, "screen", i -> screen.field_7761.get(i).method_7677(), screen.field_7761.size());
                        if (!screen.method_34255().method_7960()) out.println("cursor " + screen.method_34255());
                    }
                }
                case "block" -> printBlock(out, world, pos(words));
                default -> out.println("Unknown command: " + words[0]);
            }
        } catch (CommandSyntaxException e) {
            out.println(e.getMessage());
        } catch (Exception e) {
            out.println("Error: " + e);
        }
        world.drops.subList(dropped, world.drops.size()).forEach(stack -> out.println("Dropped " + stack));
        return true;
    }

    private static class_2338 pos(String[] words) {
        return new class_2338(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
    }

    private static <T> T lookup(class_2378<T> registry, String id) {
        T value = registry.method_10223(class_2960.method_60654(id));
        if (value == null) throw new IllegalArgumentException("Unknown id " + id);
        return value;
    }

    private static void print(PrintStream out, String name, IntFunction<class_1799> stacks, int size) {
        for (int i = 0; i < size; i++) {
            if (!stacks.apply(i).method_7960()) out.println(name + "[" + i + "] " + stacks.apply(i));
        }
    }

    private static void printBlock(PrintStream out, class_3218 world, class_2338 pos) {
        String owner = world.method_8321(pos) instanceof class_2631 skull && skull.method_11334() != null ? " owned by " + skull.method_11334().name() : "";
        out.println(pos.method_23854() + " is " + class_7923.field_41175.method_10221(world.method_8320(pos).method_26204()) + owner);
    }
}
