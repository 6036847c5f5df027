/*
 * Mod entry point that loads the config before translations, because the language code is read
 * from the config. It also owns GRAVES, the in-memory grave table shared by storage and lookup.
 */
package com.EvnoZo.remains;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1922;
import net.minecraft.class_2338;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Remains implements ModInitializer {
    public static final Logger LOGGER = LoggerFactory.getLogger("Remains");
    /**
     * Keyed by position alone, so a second grave put at the same coordinates replaces the first
     * whatever its dimension.
     */
    public static final Map<class_2338, GraveData> GRAVES = new HashMap<>();

    @Override
    public void onInitialize() {
        LOGGER.info("Loading Remains mod...");
        RemainsConfig.load();
        RemainsI18n.load(RemainsConfig.getInstance().lang);
    }

    // A grave at this position that belongs to this world.
    public static boolean isGraveAt(class_1922 world, class_2338 pos) {
        GraveData graveData = GRAVES.get(pos);
        return graveData != null && graveData.isIn(world);
    }
}
