/*
 * Keeps the mod's settings in one shared instance that Gson reads from and writes to
 * remains/config.json in the loader's config folder. load swaps in the parsed file, or, if none
 * exists, resets to defaults and calls save to write them. An exception while reading or writing
 * is only logged and keeps the current instance. A changed field is written only when save is next
 * called.
 */
package com.EvnoZo.remains;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

public class RemainsConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final File FILE = new File(FabricLoader.getInstance().getConfigDir().toFile(), "remains/config.json");
    private static RemainsConfig instance = new RemainsConfig();

    public String lang = "en_us";
    public int searchRadius = 2;
    // The blocks that a grave may replace.
    public List<String> whitelistBlocks = new ArrayList<>(List.of(
            "minecraft:air", "minecraft:cave_air", "minecraft:void_air", "minecraft:water", "minecraft:lava"));

    public static RemainsConfig getInstance() { return instance; }

    public static void load() {
        if (!FILE.exists()) {
            instance = new RemainsConfig();
            save();
            return;
        }
        try (InputStreamReader reader = new InputStreamReader(new FileInputStream(FILE), StandardCharsets.UTF_8)) {
            // Gson builds the object with the no-argument constructor before filling it, so keys
            // missing from the file keep the defaults above.
            instance = GSON.fromJson(reader, RemainsConfig.class);
        } catch (Exception e) {
            Remains.LOGGER.error("Failed to load config: ", e);
        }
    }

    public static void save() {
        FILE.getParentFile().mkdirs();
        try (OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(FILE), StandardCharsets.UTF_8)) {
            GSON.toJson(instance, writer);
        } catch (Exception e) {
            Remains.LOGGER.error("Failed to save config: ", e);
        }
    }
}
