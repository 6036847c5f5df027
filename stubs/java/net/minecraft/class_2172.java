package net.minecraft;

import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.List;
import java.util.concurrent.CompletableFuture;

// Stand-in for Minecraft's CommandSource: suggests the candidates that start with the word typed
// (an id also by its path alone).
public interface class_2172 {
    static CompletableFuture<List<String>> method_9265(Iterable<String> candidates, SuggestionsBuilder builder) {
        for (String candidate : candidates) {
            // This match is case-sensitive, while vanilla lowercases both sides.
            if (candidate.startsWith(builder.getRemaining())) builder.suggest(candidate);
        }
        return builder.buildFuture();
    }

    static CompletableFuture<List<String>> method_9270(Iterable<class_2960> candidates, SuggestionsBuilder builder) {
        for (class_2960 id : candidates) {
            if (id.toString().startsWith(builder.getRemaining()) || id.path().startsWith(builder.getRemaining())) builder.suggest(id.toString());
        }
        return builder.buildFuture();
    }
}
