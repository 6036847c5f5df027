package net.minecraft;

// Stand-in for Minecraft's Identifier: `namespace:path`, `minecraft` when no namespace is given.
public record class_2960(String namespace, String path) {
    public static class_2960 method_60654(String id) {
        if (!id.matches("([a-z0-9_.-]+:)?[a-z0-9_./-]+")) throw new IllegalArgumentException("Invalid identifier: " + id);
        int colon = id.indexOf(':');
        return new class_2960(colon < 0 ? "minecraft" : id.substring(0, colon), id.substring(colon + 1));
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
