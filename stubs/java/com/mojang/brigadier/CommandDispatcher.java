package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.List;
import java.util.concurrent.CompletableFuture;

// Stand-in for Brigadier's dispatcher: parses a command line word by word down the command tree
// (only the nodes whose requirement the source meets), runs the command it ends at, and completes
// the word being typed.
public class CommandDispatcher<S> {
    private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);

    public void register(ArgumentBuilder<S> command) {
        root.then(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        CommandContext<S> context = new CommandContext<>(source);
        ArgumentBuilder<S> node = walk(input.trim(), context, source);
        if (node.command == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        return node.command.run(context);
    }

    /**
     * Takes the raw input and source and yields plain strings; Brigadier's version takes a
     * ParseResults and yields Suggestions.
     */
    public CompletableFuture<List<String>> getCompletionSuggestions(String input, S source) throws CommandSyntaxException {
        CommandContext<S> context = new CommandContext<>(source);
        int split = input.lastIndexOf(' ');
        ArgumentBuilder<S> node = split < 0 ? root : walk(input.substring(0, split).trim(), context, source);
        SuggestionsBuilder builder = new SuggestionsBuilder(input.substring(split + 1));
        for (ArgumentBuilder<S> child : node.children) {
            if (child.type == null && child.name.startsWith(builder.getRemaining())) builder.suggest(child.name);
            else if (child.suggestions != null) child.suggestions.getSuggestions(context, builder);
        }
        return builder.buildFuture();
    }

    private ArgumentBuilder<S> walk(String words, CommandContext<S> context, S source) throws CommandSyntaxException {
        ArgumentBuilder<S> node = root;
        // Words are split on spaces only, so quoted strings are not read as in Brigadier.
        for (String word : words.split(" +")) {
            ArgumentBuilder<S> next = null;
            for (ArgumentBuilder<S> child : node.children) {
                if (!child.requirement.test(source)) continue;
                if (child.type == null ? child.name.equals(word) : next == null) next = child;
            }
            if (next == null) throw new CommandSyntaxException("Unknown or incomplete command at '" + word + "'");
            if (next.type != null) context.arguments.put(next.name, next.type.parse(word));
            node = next;
        }
        return node;
    }
}
