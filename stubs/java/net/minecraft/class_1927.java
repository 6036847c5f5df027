package net.minecraft;

import java.util.ArrayList;
import java.util.List;

// Stand-in for Minecraft's Explosion: with no rays, entities or drops, it asks its behaviour about each
// block within reach and removes those whose resistance the power left at that distance beats and
// that the behaviour lets it destroy.
public class class_1927 {
    private final class_5362 behavior = new class_5362();

    public List<class_2338> method_8348(class_1937 world, class_2338 center, float power) {
        List<class_2338> destroyed = new ArrayList<>();
        int reach = (int) Math.ceil(power);
        for (int x = -reach; x <= reach; x++) {
            for (int y = -reach; y <= reach; y++) {
                for (int z = -reach; z <= reach; z++) {
                    class_2338 pos = center.method_10069(x, y, z);
                    class_2680 state = world.method_8320(pos);
                    float resistance = behavior.method_29555(this, world, pos, state, null).orElse(0f);
                    float left = power - (float) Math.sqrt(pos.method_10262(center)) - (resistance + 0.3f) * 0.3f;
                    if (!state.method_26215() && left > 0 && behavior.method_29554(this, world, pos, state, left)) destroyed.add(pos);
                }
            }
        }
        destroyed.forEach(pos -> world.method_8652(pos, class_2246.field_10124.method_9564(), 3));
        return destroyed;
    }
}
