/*
 * Loads one language's translations into a static map used by tr and getText. Bundled files live
 * at /assets/remains/lang/<code>.json, and editable copies live in the config remains/lang folder.
 * The bundled en_us file provides the master key set. load copies a bundled file out when no copy
 * exists and falls back to en_us for an unknown code. It then reads the external copy, adds any
 * missing master keys and rewrites the file. Lookups fall back to the key itself when a value is
 * missing or blank.
 */
package com.EvnoZo.remains;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;

public class RemainsI18n {
    /**
     * Cleared at the start of load, so between the clear and the final putAll every lookup returns
     * its key.
     */
    private static Map<String, String> translations = new HashMap<>();
    private static final File LANG_DIR = new File(FabricLoader.getInstance().getConfigDir().toFile(), "remains/lang");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Returns null when the code has no bundled resource or it cannot be read; load treats null as
     * not bundled.
     */
    private static Map<String, String> getInternalLang(String langCode) {
        try (InputStream is = Remains.class.getResourceAsStream("/assets/remains/lang/" + langCode + ".json")) {
            if (is != null) {
                return GSON.fromJson(new InputStreamReader(is, StandardCharsets.UTF_8), new TypeToken<Map<String, String>>(){}.getType());
            }
        } catch (Exception ignored) {}
        return null;
    }

    public static void load(String langCode) {
        translations.clear();
        LANG_DIR.mkdirs();

        File langFile = new File(LANG_DIR, langCode + ".json");
        // An empty map stands in for a missing English bundle, so the key-filling loop then adds
        // nothing.
        Map<String, String> masterKeys = getInternalLang("en_us");
        if (masterKeys == null) masterKeys = new HashMap<>();

        Map<String, String> internalMap = getInternalLang(langCode);
        boolean isOfficialLang = (internalMap != null);

        // For example, a bundled code such as zh_cn with no external copy gets the bundled file
        // copied out, while a code with neither a bundle nor a file switches wholly to en_us.
        if (!langFile.exists()) {
            if (isOfficialLang) {
                try (InputStream is = Remains.class.getResourceAsStream("/assets/remains/lang/" + langCode + ".json")) {
                    Files.copy(is, langFile.toPath());
                } catch (Exception ignored) {}
            } else {
                // Reassigning langCode and langFile makes the rest of load read the English copy;
                // a code with an external file but no bundle skips this and stays non-official.
                langCode = "en_us";
                langFile = new File(LANG_DIR, langCode + ".json");
                internalMap = masterKeys;
                isOfficialLang = true;
                if (!langFile.exists()) {
                    try (InputStream is = Remains.class.getResourceAsStream("/assets/remains/lang/" + langCode + ".json")) {
                        Files.copy(is, langFile.toPath());
                    } catch (Exception ignored) {}
                }
            }
        }

        Map<String, String> externalMap;

        try (InputStreamReader reader = new InputStreamReader(new FileInputStream(langFile), StandardCharsets.UTF_8)) {
            externalMap = GSON.fromJson(reader, new TypeToken<Map<String, String>>(){}.getType());
        } catch (Exception e) {
            Remains.LOGGER.error("Failed to read language file " + langFile, e);
            externalMap = null;
        }

        if (externalMap == null) {
            // The built-in translations stand in for a file that could not be read.
            translations.putAll(isOfficialLang ? internalMap : masterKeys);
            return;
        }

        boolean needsUpdate = false;
        // Each master key missing from the file is added. An official language gets its own
        // bundled value, or the English one if its bundle lacks the key. A custom language gets an
        // empty string, which tr shows as the key until someone fills it in.
        for (String key : masterKeys.keySet()) {
            if (!externalMap.containsKey(key)) {
                needsUpdate = true;
                if (isOfficialLang) {
                    externalMap.put(key, internalMap.getOrDefault(key, masterKeys.get(key)));
                } else {
                    externalMap.put(key, "");
                }
            }
        }

        // The file is rewritten only when keys were added; existing values and any extra keys in
        // it are kept.
        if (needsUpdate) {
            saveMapToFile(langFile, externalMap);
        }

        translations.putAll(externalMap);
    }

    private static void saveMapToFile(File file, Map<String, String> map) {
        try (OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            GSON.toJson(map, writer);
        } catch (Exception ignored) {}
    }

    /**
     * Falls back to the key when the value is missing or blank. With arguments, a value "Radius
     * set to %d" and argument 5 give "Radius set to 5", while a format error such as %d with a
     * text argument returns the unformatted value.
     */
    public static String tr(String key, Object... args) {
        String translated = translations.getOrDefault(key, key);
        if (translated == null || translated.trim().isEmpty()) translated = key;
        if (args.length > 0) {
            try { return String.format(translated, args); } catch (Exception e) { return translated; }
        }
        return translated;
    }

    /**
     * Wraps the result of tr in a class_2561 through method_43470, so it shares tr's fallbacks.
     */
    public static class_2561 getText(String key, Object... args) {
        return class_2561.method_43470(tr(key, args));
    }
}
