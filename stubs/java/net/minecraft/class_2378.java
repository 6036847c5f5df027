package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

// Stand-in for Minecraft's Registry: values by id and ids by value.
public class class_2378<T> {
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new HashMap<>();

    void register(String id, T value) {
        byId.put(class_2960.method_60654(id), value);
        ids.put(value, class_2960.method_60654(id));
    }

    public Set<class_2960> method_10235() {
        return byId.keySet();
    }

    public class_2960 method_10221(T value) {
        return ids.get(value);
    }

    /**
     * Unknown ids give null; Minecraft's block and item registries give air.
     */
    public T method_10223(class_2960 id) {
        return byId.get(id);
    }
}
