package net.minecraft;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.StringJoiner;

// Stand-in for Minecraft's NbtCompound: named strings, ints, int arrays and compounds; its text form
// is SNBT, which class_2522 reads back.
public class class_2487 implements class_2520 {
    final Map<String, Object> entries = new LinkedHashMap<>();

    public void method_10539(String key, int[] value) { entries.put(key, value); }
    public void method_10582(String key, String value) { entries.put(key, value); }
    public void method_10569(String key, int value) { entries.put(key, value); }

    @Override
    public String toString() {
        StringJoiner text = new StringJoiner(",", "{", "}");
        entries.forEach((key, value) -> text.add(key + ":" + (value instanceof String string ? new Gson().toJson(string)
                : value instanceof int[] ints ? Arrays.toString(ints).replace("[", "[I;").replace(" ", "") : value)));
        return text.toString();
    }
}
