package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Stand-in for Minecraft's World: its id, a map from positions to block states (stone below y 0, air
// from y 0 up where nothing was set), the heads' block entities, and the stacks dropped into it.
public abstract class class_1937 implements class_4538 {
    private final Map<class_2338, class_2680> states = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    public final List<class_1799> drops = new ArrayList<>();
    private final class_5321 key;

    protected class_1937(class_2960 id) {
        key = new class_5321(id);
    }

    public class_5321 method_27983() { return key; }

    public boolean method_8608() { return false; }
    public int method_31607() { return -64; }
    public int method_31605() { return 384; }

    public class_2680 method_8320(class_2338 pos) {
        return states.getOrDefault(pos, (pos.method_10264() < 0 ? class_2246.field_10340 : class_2246.field_10124).method_9564());
    }

    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        return method_30092(pos, state, flags, 512);
    }

    public boolean method_30092(class_2338 pos, class_2680 state, int flags, int maxUpdateDepth) {
        states.put(pos, state);
        blockEntities.remove(pos);
        if (state.method_27852(class_2246.field_10432)) blockEntities.put(pos, new class_2631());
        return true;
    }

    public boolean method_8650(class_2338 pos, boolean move) {
        return method_8652(pos, class_2246.field_10124.method_9564(), 3);
    }

    // Breaking drops the block's own item, if there is one, and leaves air.
    public boolean method_22352(class_2338 pos, boolean drop) {
        class_1792 item = class_7923.field_41178.method_10223(class_7923.field_41175.method_10221(method_8320(pos).method_26204()));
        if (drop) class_2248.method_9577(this, pos, new class_1799(item));
        return method_8650(pos, false);
    }

    public class_7225.class_7874 method_30349() {
        return new class_7225.class_7874() { };
    }
}
