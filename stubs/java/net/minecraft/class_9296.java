package net.minecraft;

// Stand-in for Minecraft's ProfileComponent: a head owner's id and name, read from NBT.
import com.mojang.serialization.Codec;

import java.util.UUID;

/**
 * This codec keeps only the id and name; Minecraft's profile component also carries properties.
 */
public record class_9296(UUID id, String name) {
    public static final Codec<class_9296> field_49359 = Codec.of(profile -> {
        class_2487 nbt = new class_2487();
        nbt.method_10539("id", class_4844.method_26275(profile.id));
        nbt.method_10582("name", profile.name);
        return nbt;
    }, (class_2487 nbt) -> new class_9296(class_4844.method_26276((int[]) nbt.entries.get("id")), (String) nbt.entries.get("name")));
}
