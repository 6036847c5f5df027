/*
 * Writes and reads every entry of Remains.GRAVES as one pretty-printed JSON file,
 * remains/data.json under the loader's config folder. Saving first has each GraveData serialize
 * its items, then keys the map by "x,y,z" text, because JSON object keys are strings. Loading
 * reverses the keys and rebuilds each transient inventory. Errors are logged and never thrown to
 * the caller.
 */
package com.EvnoZo.remains;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2338;
import net.minecraft.server.MinecraftServer;

public class GraveStorage {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final File FILE = new File(FabricLoader.getInstance().getConfigDir().toFile(), "remains/data.json");

    public static void save(MinecraftServer server) {
        try {
            // Creates the remains folder so that opening the writer does not fail on the first
            // save.
            FILE.getParentFile().mkdirs();
            Map<String, GraveData> stringKeyMap = new HashMap<>();

            for (Map.Entry<class_2338, GraveData> entry : Remains.GRAVES.entrySet()) {
                class_2338 pos = entry.getKey();
                GraveData data = entry.getValue();
                // This must come before toJson, because only serializedItems is written and the
                // inventory itself is not.
                data.prepareForSave(server.method_30611());
                // For example, position (10, 64, -3) becomes the key "10,64,-3".
                String posKey = pos.method_10263() + "," + pos.method_10264() + "," + pos.method_10260();
                stringKeyMap.put(posKey, data);
            }
            try (FileWriter writer = new FileWriter(FILE)) {
                GSON.toJson(stringKeyMap, writer);
            }
            Remains.LOGGER.info("Successfully saved all grave data to disk.");
        } catch (Exception e) {
            Remains.LOGGER.error("Failed to save grave data to disk: ", e);
        }
    }

    public static void load(MinecraftServer server) {
        try {
            // With no file, GRAVES is left unchanged.
            if (!FILE.exists()) return;

            try (FileReader reader = new FileReader(FILE)) {
                Type type = new TypeToken<Map<String, GraveData>>(){}.getType();
                Map<String, GraveData> stringKeyMap = GSON.fromJson(reader, type);

                // Gson gives null for an empty file, in which case GRAVES is kept; otherwise it is
                // cleared and refilled from the file.
                if (stringKeyMap != null) {
                    Remains.GRAVES.clear();

                    for (Map.Entry<String, GraveData> entry : stringKeyMap.entrySet()) {
                        // A malformed key throws here, which ends the loop with GRAVES already
                        // cleared and only partly filled.
                        String[] coords = entry.getKey().split(",");
                        class_2338 pos = new class_2338(
                                Integer.parseInt(coords[0]),
                                Integer.parseInt(coords[1]),
                                Integer.parseInt(coords[2])
                        );

                        GraveData data = entry.getValue();
                        data.reconstructInventory(server.method_30611());

                        Remains.GRAVES.put(pos, data);
                    }
                }
            }
            Remains.LOGGER.info("Successfully loaded all grave data from disk.");
        } catch (Exception e) {
            Remains.LOGGER.error("Failed to load grave data from disk: ", e);
        }
    }
}
