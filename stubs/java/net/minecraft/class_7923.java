package net.minecraft;

// Stand-in for Minecraft's Registries: the blocks (with their blast resistance) and items it knows.
public class class_7923 {
    public static final class_2378<class_2248> field_41175 = new class_2378<>();
    public static final class_2378<class_1792> field_41178 = new class_2378<>();

    static {
        String[] blocks = {"air", "cave_air", "void_air", "stone", "dirt", "water", "lava", "obsidian", "player_head"};
        float[] resistances = {0, 0, 0, 6, 0.5f, 100, 100, 1200, 1};
        for (int i = 0; i < blocks.length; i++) field_41175.register(blocks[i], new class_2248(resistances[i]));
        for (String item : new String[] {"stone", "dirt", "obsidian", "player_head", "diamond", "shield", "gray_stained_glass_pane", "experience_bottle", "chest"}) {
            field_41178.register(item, new class_1792(item.equals("shield") ? 1 : 64, null));
        }
        String[] armour = {"iron_boots", "iron_leggings", "iron_chestplate", "iron_helmet"};
        for (int i = 0; i < armour.length; i++) field_41178.register(armour[i], new class_1792(1, class_1304.values()[i]));
    }
}
