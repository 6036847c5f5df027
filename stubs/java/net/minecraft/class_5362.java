package net.minecraft;

import java.util.Optional;

// Stand-in for Minecraft's ExplosionBehavior: the vanilla answers.
public class class_5362 {
    /**
     * Ignores the fluid, whose resistance Minecraft also weighs.
     */
    public Optional<Float> method_29555(class_1927 explosion, class_1922 world, class_2338 pos, class_2680 blockState, class_3610 fluidState) {
        return blockState.method_26215() ? Optional.empty() : Optional.of(blockState.method_26204().resistance);
    }

    public boolean method_29554(class_1927 explosion, class_1922 world, class_2338 pos, class_2680 state, float power) {
        return true;
    }
}
