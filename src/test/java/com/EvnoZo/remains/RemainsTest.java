/*
 * Drives the mod end to end through a MinecraftServer that reads console lines from a string and
 * writes its replies to a byte buffer, then checks that text or the JSON files under
 * config/remains. freshInstall is the only reset and runs before each test, so several run calls
 * in one test share the files and grave data that earlier ones left.
 */
package com.EvnoZo.remains;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;

import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Runs the server console as the README's start does, under the stand-in loader, with a fresh config.
class RemainsTest {
    private static final Path CONFIG = Path.of("config/remains");

    @BeforeEach
    void freshInstall() throws Exception {
        if (Files.exists(CONFIG)) {
            try (var files = Files.walk(CONFIG)) {
                // Reverse order deletes each file before its folder, since File.delete cannot
                // remove a folder that still has entries.
                files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
        Remains.GRAVES.clear();
        // The first test reads config.json and lang/en_us.json without any run, so this call is
        // what rewrites the defaults after the wipe.
        new Remains().onInitialize();
    }

    private static String run(String... lines) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        BufferedReader input = new BufferedReader(new StringReader(String.join("\n", lines)));
        new MinecraftServer(input, new PrintStream(bytes, true, StandardCharsets.UTF_8)).method_29741();
        return bytes.toString(StandardCharsets.UTF_8);
    }

    private static JsonObject json(String file) throws Exception {
        return JsonParser.parseString(Files.readString(CONFIG.resolve(file))).getAsJsonObject();
    }

    private static void assertHas(String output, String... expected) {
        for (String text : expected) assertTrue(output.contains(text), "missing '" + text + "' in:\n" + output);
    }

    @Test
    void loadingWritesDefaultConfigAndLanguage() throws Exception {
        JsonObject config = json("config.json");
        assertEquals("en_us", config.get("lang").getAsString());
        assertEquals(2, config.get("searchRadius").getAsInt());
        assertEquals(5, config.getAsJsonArray("whitelistBlocks").size());
        assertEquals(31, json("lang/en_us.json").size());
    }

    @Test
    void commandsReplyAndRefuse() throws Exception {
        // The slash form sets 5, while 0 and 21 fall outside 1 to 20 and the chat line is refused,
        // so the saved radius stays 5. Bare stone is stored as minecraft:stone, which makes the
        // second add a duplicate.
        String out = run("remains help", "remains info", "/remains config radius 5", "remains config radius 0", "remains config radius 21",
                "remains config lang xx_xx", "remains whitelist add stone", "remains whitelist add minecraft:stone",
                "remains whitelist remove minecraft:dirt", "remains whitelist remove minecraft:lava", "remains whitelist list", "chat /remains config radius 9");
        assertHas(out, "--- Remains commands ---", "Search radius: 2", "Search radius set to 5.", "less than 1, found 0", "more than 20, found 21",
                "Language xx_xx not found.", "Added minecraft:stone to the whitelist.", "minecraft:stone is already whitelisted.",
                "minecraft:dirt is not whitelisted.", "Removed minecraft:lava from the whitelist.", "Whitelisted blocks (5):",
                "Unknown or incomplete command at 'config'");
        JsonObject config = json("config.json");
        assertEquals(5, config.get("searchRadius").getAsInt());
        assertTrue(config.getAsJsonArray("whitelistBlocks").toString().contains("minecraft:stone"));
    }

    @Test
    void reloadReadsEditedConfigAndFallsBackToEnglish() throws Exception {
        // Edits the file directly; reload must take all three fields although xx_xx has no
        // language file, and the replies stay in English.
        Files.writeString(CONFIG.resolve("config.json"), "{\"lang\": \"xx_xx\", \"searchRadius\": 7, \"whitelistBlocks\": []}");
        assertHas(run("remains reload", "remains info"), "Remains config and language reloaded.", "Language: xx_xx", "Search radius: 7",
                "Whitelisted blocks: 0");
    }

    @Test
    void completionsListLanguagesAndBlocks() throws Exception {
        Files.writeString(CONFIG.resolve("lang/fr_fr.json"), "{}");
        String out = run("tab remains config lang ", "tab remains whitelist remove ", "tab remains whitelist add minecraft:st");
        // Completions print one line each, with words joined by spaces; the newlines around
        // minecraft:stone make it the only match for minecraft:st.
        assertHas(out, "en_us zh_cn fr_fr\n",
                "minecraft:air minecraft:cave_air minecraft:void_air minecraft:water minecraft:lava\n", "\nminecraft:stone\n");
    }

    @Test
    void languagesSwitchAndMissingKeysAreAdded() throws Exception {
        // A one-key zh_cn file overrides just that key, so the title is MY TITLE while other
        // replies keep the built-in Chinese.
        Files.writeString(CONFIG.resolve("lang/zh_cn.json"), "{\"remains.cmd.info.title\": \"MY TITLE\"}");
        Files.writeString(CONFIG.resolve("lang/fr_fr.json"), "{}");
        String out = run("remains config lang zh_cn", "remains info", "remains config lang fr_fr");
        // fr_fr has no built-in text: its reply is the raw key, and the keys added to its file are
        // empty strings.
        assertHas(out, "语言已设置为 zh_cn。", "MY TITLE", "搜索半径：2", "remains.cmd.lang.success");
        assertEquals("恢复经验", json("lang/zh_cn.json").get("remains.ui.restore_xp").getAsString());
        assertEquals("", json("lang/fr_fr.json").get("remains.ui.restore_xp").getAsString());
        assertEquals(31, json("lang/fr_fr.json").size());
        assertEquals("fr_fr", json("config.json").get("lang").getAsString());
    }

    @Test
    void deathStoresEverythingInTheNearestWhitelistedBlock() {
        // Stone fills 0 0 0, so the grave goes to the nearest whitelisted block, the air at -1 0
        // 0.
        String out = run("give 0 diamond 5", "give 10 stone 64", "give 36 iron_boots", "give 37 iron_leggings",
                "give 38 iron_chestplate", "give 39 iron_helmet", "give 40 shield", "xp 30", "setblock 0 0 0 stone",
                "kill", "block -1 0 0", "use -1 0 0", "inv");
        // Inventory slot 0 shows at screen 45 and slot 10 at 19, armor 36 to 39 at 4 down to 1,
        // the offhand at 5 and the bottle at 7; all 30 experience moves in.
        assertHas(out, "grave at -1, 0, 0.", "-1, 0, 0 is minecraft:player_head owned by Steve", "Steve has 0 experience",
                "screen[45] 5 minecraft:diamond", "screen[19] 64 minecraft:stone", "screen[4] 1 minecraft:iron_boots",
                "screen[3] 1 minecraft:iron_leggings", "screen[2] 1 minecraft:iron_chestplate", "screen[1] 1 minecraft:iron_helmet",
                "screen[5] 1 minecraft:shield", "screen[7] 1 minecraft:experience_bottle \"Restore experience\"");
        assertFalse(out.contains("inventory["), out);
        assertFalse(out.contains("Dropped"), out);
        // A death at y -100 places the grave at -64; a second death while it stands drops the
        // stone and leaves the grave holding only the diamond.
        assertHas(run("tp 0 -100 0", "give 0 diamond", "kill", "block 0 -64 0", "give 0 stone", "kill", "use 0 -64 0", "inv"),
                "grave at 0, -64, 0.", "0, -64, 0 is minecraft:player_head", "Dropped 1 minecraft:stone", "screen[45] 1 minecraft:diamond");
    }

    @Test
    void noGraveWithKeepInventoryNothingToStoreOrASpectator() {
        String kept = run("gamerule keepInventory true", "give 0 diamond", "kill", "inv");
        assertHas(kept, "inventory[0] 1 minecraft:diamond");
        String empty = run("kill", "block 0 0 0");
        assertHas(empty, "0, 0, 0 is minecraft:air");
        String spectator = run("gamemode spectator", "give 0 diamond", "xp 5", "kill", "block 0 0 0");
        assertHas(spectator, "Dropped 1 minecraft:diamond", "0, 0, 0 is minecraft:air");
        assertFalse((kept + empty + spectator).contains("grave"));
    }

    @Test
    void graveIsProtected() {
        // The grave at 0 0 0 must outlast setblock, break and the explosion beside it, and the
        // blast also leaves the stone at -1 0 0.
        String out = run("give 0 diamond", "kill", "setblock 0 0 0 stone", "break 0 0 0", "setblock -1 0 0 stone", "explode 1 0 0 6",
                "block 0 0 0", "block -1 0 0");
        assertHas(out, "The block was not set", "The explosion destroyed", "-1, 0, 0 is minecraft:stone");
        // split gives three parts for two matches with text after the last, so the owner line
        // appears exactly twice.
        assertEquals(3, out.split("0, 0, 0 is minecraft:player_head owned by Steve").length, out);
        assertFalse(out.contains("Dropped"), out);
        assertHas(run("give 0 diamond", "kill", "tp 0 0 0 the_nether", "setblock 0 0 0 stone", "break 0 0 0"), "Block set",
                "Dropped 1 minecraft:stone");
    }

    @Test
    void buttonsRestoreExperienceAndEverything() {
        // Slot 7 restores the 30 experience and becomes a gray pane. Slot 8 refuses while dirt
        // sits in inventory slot 3, then succeeds once that slot is set to 0, closing the screen
        // and removing the grave.
        String out = run("give 0 diamond 5", "give 39 iron_helmet", "xp 30", "kill", "use 0 0 0", "click 7 0 pickup", "inv",
                "give 3 dirt", "click 8 0 pickup", "give 3 dirt 0", "click 8 0 pickup", "inv", "block 0 0 0");
        assertHas(out, "Your experience has been restored.", "Steve has 30 experience",
                "screen[7] 1 minecraft:gray_stained_glass_pane \"No experience stored\"", "Empty your inventory",
                "All items and experience restored.\nScreen closed", "inventory[0] 5 minecraft:diamond",
                "inventory[39] 1 minecraft:iron_helmet", "0, 0, 0 is minecraft:air");
    }

    @Test
    void takingByHandFollowsTheGraveRules() {
        String out = run("give 0 diamond 5", "give 39 iron_helmet", "xp 10", "kill", "give 1 stone 10", "give 2 diamond 3",
                "use 0 0 0", "click 0 0 pickup", "click 8 0 quick_move", "click 82 0 pickup", "click 1 0 pickup", "click 82 0 pickup",
                "click 1 0 pickup", "click 1 0 pickup", "click 83 0 quick_move", "inv", "click 45 0 quick_move", "click 1 0 quick_move",
                "inv", "block 0 0 0");
        // Cuts the output at the first click on slot 45, so before holds only the state left by
        // earlier clicks.
        String before = out.substring(0, out.indexOf("Clicked slot 45"));
        // By then the 3 diamonds from inventory slot 2 have joined the 5 stored ones (8 at screen
        // 45), the helmet and stone stay put, and the cursor is empty.
        assertHas(before, "screen[1] 1 minecraft:iron_helmet", "screen[45] 8 minecraft:diamond", "inventory[1] 10 minecraft:stone");
        assertFalse(before.contains("cursor") || before.contains("inventory[2]"), before);
        // Taking slots 45 and 1 empties the grave, which removes it, closes the screen and returns
        // the 10 experience; the items land in inventory 9 and 10.
        assertHas(out.substring(before.length()), "You took everything; the grave is gone.", "Screen closed", "Steve has 10 experience",
                "inventory[9] 8 minecraft:diamond", "inventory[10] 1 minecraft:iron_helmet", "0, 0, 0 is minecraft:air");
        String drag = run("give 0 diamond", "kill", "give 0 dirt 2", "use 0 0 0", "click 81 0 pickup", "click -999 0 quick_craft",
                "click 1 1 quick_craft", "click 60 1 quick_craft", "click -999 2 quick_craft", "inv");
        assertHas(drag, "screen[60] 2 minecraft:dirt");
        // The trailing space stops screen[10] and up from matching; the drag fills slot 60 with
        // both dirt but leaves slot 1 empty.
        assertFalse(drag.contains("screen[1] "), drag);
    }

    @Test
    void gravesSurviveARestart() throws Exception {
        run("give 0 diamond 5", "give 40 shield", "xp 3", "kill");
        assertTrue(Files.readString(CONFIG.resolve("data.json")).contains("minecraft:diamond"));
        // The kill already wrote the items to data.json; with the in-memory graves cleared, the
        // next run must rebuild the grave from that file.
        Remains.GRAVES.clear();
        assertHas(run("use 0 0 0", "inv"), "screen[45] 5 minecraft:diamond", "screen[5] 1 minecraft:shield",
                "screen[7] 1 minecraft:experience_bottle");
    }
}
