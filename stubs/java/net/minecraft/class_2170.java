package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;

// Stand-in for Minecraft's CommandManager: owns the dispatcher and builds command nodes.
public class class_2170 {
    private final CommandDispatcher<class_2168> field_9832 = new CommandDispatcher<>();

    /**
     * Registers no commands, unlike Minecraft's, which fills the dispatcher with the vanilla ones.
     */
    public class_2170(class_5364 environment, class_7157 registryAccess) {
    }

    public CommandDispatcher<class_2168> method_9235() {
        return field_9832;
    }

    public static ArgumentBuilder<class_2168> method_9247(String literal) {
        return new ArgumentBuilder<>(literal, null);
    }

    public static ArgumentBuilder<class_2168> method_9244(String name, ArgumentType<?> type) {
        return new ArgumentBuilder<>(name, type);
    }

    public enum class_5364 {
        field_25421
    }
}
