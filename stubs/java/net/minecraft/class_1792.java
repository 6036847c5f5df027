package net.minecraft;

import java.util.HashMap;
import java.util.Map;

// Stand-in for Minecraft's Item: its stack size and default components (an armour piece's slot).
public class class_1792 {
    final int maxCount;
    final Map<class_9331<?>, Object> components = new HashMap<>();

    public class_1792(int maxCount, class_1304 equipSlot) {
        this.maxCount = maxCount;
        if (equipSlot != null) components.put(class_9334.field_54196, new class_10192(equipSlot));
    }
}
