package net.minecraft;

import java.util.ArrayList;
import java.util.List;

// Stand-in for Minecraft's Explosion, with no entities or drops: a ray walks from the centre to each
// block within reach in steps of 0.3, losing power at every step by the resistance its behaviour gives
// the block there; the block goes if power is left on reaching it and the behaviour lets it.
public class class_1927 {
    private final class_5362 behavior = new class_5362();

    public List<class_2338> method_8348(class_1937 world, class_2338 center, float power) {
        List<class_2338> destroyed = new ArrayList<>();
        int reach = (int) Math.ceil(power);
        for (int x = -reach; x <= reach; x++) {
            for (int y = -reach; y <= reach; y++) {
                for (int z = -reach; z <= reach; z++) {
                    class_2338 pos = center.method_10069(x, y, z);
                    double distance = Math.sqrt(pos.method_10262(center));
                    // No random factor here, unlike vanilla, which starts each ray at 0.7 to 1.3
                    // times the power.
                    float left = power;
                    for (double walked = 0; left > 0; walked += 0.3) {
                        double part = distance == 0 ? 0 : walked / distance;
                        class_2338 at = center.method_10069((int) Math.round(x * part), (int) Math.round(y * part), (int) Math.round(z * part));
                        left -= (behavior.method_29555(this, world, at, world.method_8320(at), null).orElse(0f) + 0.3f) * 0.3f;
                        if (at.equals(pos)) break;
                        left -= 0.225f;
                    }
                    class_2680 state = world.method_8320(pos);
                    if (!state.method_26215() && left > 0 && behavior.method_29554(this, world, pos, state, power)) destroyed.add(pos);
                }
            }
        }
        destroyed.forEach(pos -> world.method_8652(pos, class_2246.field_10124.method_9564(), 3));
        return destroyed;
    }
}
