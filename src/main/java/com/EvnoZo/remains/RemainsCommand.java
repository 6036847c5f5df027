/*
 * Registers the /remains command tree with Brigadier. help, reload, info and whitelist list have
 * no requirement, while the config branch and whitelist add and remove are gated by
 * method_9259(2). Each handler reads or changes the shared RemainsConfig instance, saves it when
 * it changes, and replies with texts from RemainsI18n. Handlers return 1 on success and 0 when a
 * request is refused.
 */
package com.EvnoZo.remains;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2172;
import net.minecraft.class_2232;
import net.minecraft.class_2960;
import net.minecraft.class_7157;
import net.minecraft.class_7923;

public class RemainsCommand {

    /**
     * Offers the two built-in codes plus the name without extension of each .json file in the
     * config remains/lang folder, skipping names already listed.
     */
    private static final SuggestionProvider<class_2168> AVAILABLE_LANGS = (context, builder) -> {
        List<String> langs = new ArrayList<>(List.of("en_us", "zh_cn"));
        File langDir = new File(FabricLoader.getInstance().getConfigDir().toFile(), "remains/lang");

        if (langDir.exists() && langDir.isDirectory()) {
            File[] files = langDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.getName().endsWith(".json")) {
                        String name = file.getName().replace(".json", "");
                        if (!langs.contains(name)) langs.add(name);
                    }
                }
            }
        }
        return class_2172.method_9265(langs, builder);
    };

    /**
     * Suggests every identifier in registry field_41175, not only ones absent from the whitelist.
     */
    private static final SuggestionProvider<class_2168> ALL_BLOCKS = (context, builder) ->
            class_2172.method_9270(class_7923.field_41175.method_10235(), builder);

    /**
     * Offers only current whitelist entries, since remove succeeds only for those.
     */
    private static final SuggestionProvider<class_2168> WHITELIST_BLOCKS = (context, builder) ->
            class_2172.method_9265(RemainsConfig.getInstance().whitelistBlocks, builder);

    public static void register(CommandDispatcher<class_2168> dispatcher, class_7157 registryAccess, class_2170.class_5364 environment) {
        // A requires call on a node also covers everything under it, so the one on config gates
        // both lang and radius. Under whitelist, only add and remove carry it.
        dispatcher.register(
                class_2170.method_9247("remains")
                        .then(class_2170.method_9247("help").executes(context -> executeHelp(context.getSource())))
                        .then(class_2170.method_9247("reload").requires(source -> source.method_9259(2)).executes(context -> executeReload(context.getSource())))
                        .then(class_2170.method_9247("info").executes(context -> executeInfo(context.getSource())))

                        .then(class_2170.method_9247("config").requires(source -> source.method_9259(2))
                                .then(class_2170.method_9247("lang")
                                        .then(class_2170.method_9244("language", StringArgumentType.word())
                                                .suggests(AVAILABLE_LANGS)
                                                .executes(context -> executeSetLang(context.getSource(), StringArgumentType.getString(context, "language")))))
                                .then(class_2170.method_9247("radius")
                                        .then(class_2170.method_9244("value", IntegerArgumentType.integer(1, 20))
                                                .executes(context -> executeSetRadius(context.getSource(), IntegerArgumentType.getInteger(context, "value")))))
                        )

                        .then(class_2170.method_9247("whitelist")
                                .then(class_2170.method_9247("list").executes(context -> executeWhitelistList(context.getSource())))
                                .then(class_2170.method_9247("add").requires(source -> source.method_9259(2))
                                        .then(class_2170.method_9244("block", class_2232.method_9441())
                                                .suggests(ALL_BLOCKS)
                                                .executes(context -> executeWhitelistAdd(context.getSource(), class_2232.method_9443(context, "block")))))
                                .then(class_2170.method_9247("remove").requires(source -> source.method_9259(2))
                                        .then(class_2170.method_9244("block", class_2232.method_9441())
                                                .suggests(WHITELIST_BLOCKS)
                                                .executes(context -> executeWhitelistRemove(context.getSource(), class_2232.method_9443(context, "block")))))
                        )
        );
    }

    /**
     * Sends eight lines, one per subcommand plus a title, and always reports success.
     */
    private static int executeHelp(class_2168 source) {
        source.method_45068(RemainsI18n.getText("remains.cmd.help.title"));
        source.method_45068(RemainsI18n.getText("remains.cmd.help.reload"));
        source.method_45068(RemainsI18n.getText("remains.cmd.help.info"));
        source.method_45068(RemainsI18n.getText("remains.cmd.help.lang"));
        source.method_45068(RemainsI18n.getText("remains.cmd.help.radius"));
        source.method_45068(RemainsI18n.getText("remains.cmd.help.whitelist.list"));
        source.method_45068(RemainsI18n.getText("remains.cmd.help.whitelist.add"));
        source.method_45068(RemainsI18n.getText("remains.cmd.help.whitelist.remove"));
        return 1;
    }

    /**
     * The config is reloaded first so that translations are loaded for the language code it now
     * holds, and the reply already uses them.
     */
    private static int executeReload(class_2168 source) {
        RemainsConfig.load();
        RemainsI18n.load(RemainsConfig.getInstance().lang);
        source.method_45068(RemainsI18n.getText("remains.cmd.reload.success"));
        return 1;
    }

    /**
     * The whitelist is shown only as an entry count here; whitelist list prints the entries
     * themselves.
     */
    private static int executeInfo(class_2168 source) {
        RemainsConfig config = RemainsConfig.getInstance();
        source.method_45068(RemainsI18n.getText("remains.cmd.info.title"));
        source.method_45068(RemainsI18n.getText("remains.cmd.info.lang", config.lang));
        source.method_45068(RemainsI18n.getText("remains.cmd.info.radius", config.searchRadius));
        source.method_45068(RemainsI18n.getText("remains.cmd.info.whitelist", config.whitelistBlocks.size()));
        return 1;
    }

    /**
     * A code is accepted if either a bundled resource or an external file exists, because
     * RemainsI18n.load can read either; with neither, the config is left untouched and 0 is
     * returned.
     */
    private static int executeSetLang(class_2168 source, String lang) {
        boolean isInternal = RemainsCommand.class.getResourceAsStream("/assets/remains/lang/" + lang + ".json") != null;
        File extFile = new File(FabricLoader.getInstance().getConfigDir().toFile(), "remains/lang/" + lang + ".json");

        if (!isInternal && !extFile.exists()) {
            source.method_45068(RemainsI18n.getText("remains.cmd.lang.not_found", lang));
            return 0;
        }
        // The new code is stored and saved before loading, so a later reload keeps it.
        RemainsConfig.getInstance().lang = lang;
        RemainsConfig.save();
        RemainsI18n.load(lang);
        // Sent after load, so the confirmation already appears in the new language.
        source.method_45068(RemainsI18n.getText("remains.cmd.lang.success", lang));
        return 1;
    }

    /**
     * No range check is needed here because the argument type limits the value to 1 to 20.
     */
    private static int executeSetRadius(class_2168 source, int radius) {
        RemainsConfig.getInstance().searchRadius = radius;
        RemainsConfig.save();
        source.method_45068(RemainsI18n.getText("remains.cmd.radius.success", radius));
        return 1;
    }

    /**
     * Prints a title carrying the count, then one line per entry in list order.
     */
    private static int executeWhitelistList(class_2168 source) {
        List<String> list = RemainsConfig.getInstance().whitelistBlocks;
        source.method_45068(RemainsI18n.getText("remains.cmd.whitelist.title", list.size()));
        for (String block : list) {
            source.method_45068(RemainsI18n.getText("remains.cmd.whitelist.item", block));
        }
        return 1;
    }

    private static int executeWhitelistAdd(class_2168 source, class_2960 block) {
        // The identifier's text form is what the whitelist stores, so the duplicate check compares
        // like with like.
        String blockId = block.toString();
        List<String> list = RemainsConfig.getInstance().whitelistBlocks;
        // A duplicate returns 0 without saving, so the list never holds the same id twice through
        // this command.
        if (list.contains(blockId)) {
            source.method_45068(RemainsI18n.getText("remains.cmd.whitelist.already_exists", blockId));
            return 0;
        }
        // Changes the config instance's own list in place, then saves it.
        list.add(blockId);
        RemainsConfig.save();
        source.method_45068(RemainsI18n.getText("remains.cmd.whitelist.add_success", blockId));
        return 1;
    }

    private static int executeWhitelistRemove(class_2168 source, class_2960 block) {
        String blockId = block.toString();
        List<String> list = RemainsConfig.getInstance().whitelistBlocks;
        if (!list.contains(blockId)) {
            source.method_45068(RemainsI18n.getText("remains.cmd.whitelist.not_found", blockId));
            return 0;
        }
        // Removes the first entry equal to the id; since add refuses duplicates, that is normally
        // the only one.
        list.remove(blockId);
        RemainsConfig.save();
        source.method_45068(RemainsI18n.getText("remains.cmd.whitelist.remove_success", blockId));
        return 1;
    }
}
