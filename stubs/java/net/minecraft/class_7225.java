package net.minecraft;

// Stand-in for Minecraft's RegistryWrapper: its WrapperLookup gives the registry-aware format.
import com.mojang.serialization.DynamicOps;

public interface class_7225 {
    interface class_7874 {
        default <V> class_6903<V> method_57093(DynamicOps<V> delegate) {
            return new class_6903<>();
        }
    }
}
