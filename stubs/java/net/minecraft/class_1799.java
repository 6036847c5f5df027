package net.minecraft;

import com.mojang.serialization.Codec;

import java.util.HashMap;
import java.util.Map;

// Stand-in for Minecraft's ItemStack: an item, a count and the components set on it. Its codec
// writes the item id and count; the item's default components come back with the item.
public class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);
    public static final Codec<class_1799> field_49266 = Codec.of(stack -> {
        class_2487 nbt = new class_2487();
        nbt.method_10582("id", class_7923.field_41178.method_10221(stack.item).toString());
        nbt.method_10569("count", stack.count);
        return nbt;
    }, (class_2487 nbt) -> {
        // A missing count is not defaulted here; Minecraft's codec reads it as 1 and allows only 1
        // to 99.
        class_1792 item = class_7923.field_41178.method_10223(class_2960.method_60654((String) nbt.entries.get("id")));
        if (item == null) throw new IllegalArgumentException("Unknown item: " + nbt);
        return new class_1799(item, (Integer) nbt.entries.get("count"));
    });

    private final class_1792 item;
    private int count;
    private final Map<class_9331<?>, Object> components = new HashMap<>();

    public class_1799(class_1792 item) {
        this(item, 1);
    }

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean method_7960() {
        return item == null || count <= 0;
    }

    public class_1799 method_7972() {
        if (method_7960()) return field_8037;
        class_1799 copy = new class_1799(item, count);
        copy.components.putAll(components);
        return copy;
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<T> type, T value) {
        return (T) components.put(type, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_58694(class_9331<T> type) {
        return (T) (components.containsKey(type) || item == null ? components.get(type) : item.components.get(type));
    }

    public static boolean method_31577(class_1799 first, class_1799 second) {
        return first.item == second.item && first.components.equals(second.components);
    }

    /**
     * The limit comes from the item alone; Minecraft reads the stack's max stack size component,
     * which a stack can override.
     */
    public int method_7914() { return item == null ? 64 : item.maxCount; }
    public int method_7947() { return count; }
    public void method_7939(int count) { this.count = count; }
    public void method_7933(int amount) { count += amount; }
    public void method_7934(int amount) { count -= amount; }

    @Override
    public String toString() {
        class_2561 name = method_58694(class_9334.field_49631);
        return method_7960() ? "empty" : count + " " + class_7923.field_41178.method_10221(item) + (name == null ? "" : " \"" + name.getString() + "\"");
    }
}
