package net.minecraft;

import java.util.HashMap;
import java.util.Map;

// Stand-in for Minecraft's GameRules: boolean rules by name, off unless set.
public class class_1928 {
    public static final String field_19389 = "keepInventory";
    public final Map<String, Boolean> values = new HashMap<>();

    /**
     * Any rule not set reads false, even one that vanilla has on by default.
     */
    public boolean method_76185(String rule) {
        return values.getOrDefault(rule, false);
    }
}
