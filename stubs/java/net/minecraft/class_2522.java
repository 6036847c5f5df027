package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

// Stand-in for Minecraft's StringNbtReader: reads the SNBT that class_2487 writes, through Gson's
// lenient reader (unquoted keys; `[I;1,2]` reads as the array "I", 1, 2).
public class class_2522 {
    public static class_2487 method_67315(String text) {
        return (class_2487) read(JsonParser.parseString(text));
    }

    private static Object read(JsonElement element) {
        if (element.isJsonObject()) {
            class_2487 compound = new class_2487();
            element.getAsJsonObject().entrySet().forEach(entry -> compound.entries.put(entry.getKey(), read(entry.getValue())));
            return compound;
        }
        // Any array becomes ints minus its first entry; Minecraft also reads byte and long arrays
        // and lists.
        if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            int[] ints = new int[array.size() - 1];
            for (int i = 0; i < ints.length; i++) ints[i] = array.get(i + 1).getAsInt();
            return ints;
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        return primitive.isString() ? primitive.getAsString() : primitive.getAsInt();
    }
}
