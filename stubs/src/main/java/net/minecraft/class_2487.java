// Stand-in for Minecraft's NbtCompound (intermediary class_2487): typed values under string keys;
// a missing or other-typed key reads as "", 0, false or an empty compound.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.StringJoiner;

public class class_2487 {
    /**
     * Insertion order is kept, so toString lists keys in the order they were put, while
     * Minecraft's compound uses a hash map.
     */
    private final Map<String, Object> entries = new LinkedHashMap<>();

    public void method_10582(String key, String value) { entries.put(key, value); }
    public void method_10549(String key, double value) { entries.put(key, value); }
    public void method_10548(String key, float value) { entries.put(key, value); }
    public void method_10556(String key, boolean value) { entries.put(key, value); }
    public void method_10566(String key, class_2487 element) { entries.put(key, element); }
    public String method_10558(String key) { return entries.get(key) instanceof String value ? value : ""; }
    public double method_10574(String key) { return entries.get(key) instanceof Number value ? value.doubleValue() : 0; }
    public float method_10583(String key) { return entries.get(key) instanceof Number value ? value.floatValue() : 0; }
    public boolean method_10577(String key) { return entries.get(key) instanceof Boolean value && value; }

    public class_2487 method_10562(String key) {
        return entries.get(key) instanceof class_2487 value ? value : new class_2487();
    }

    public boolean method_10545(String key) { return entries.containsKey(key); }

    /** Whether the key holds a value of this NBT type id (1 byte, 5 float, 6 double, 8 string, 10 compound). */
    public boolean method_10573(String key, int type) {
        Object value = entries.get(key);
        // Type 99, Minecraft's any-number id, never matches here.
        int actual = value instanceof Boolean ? 1 : value instanceof Float ? 5 : value instanceof Double ? 6
                : value instanceof String ? 8 : value instanceof class_2487 ? 10 : 0;
        return value != null && actual == type;
    }

    public void method_10551(String key) { entries.remove(key); }
    public Set<String> method_10541() { return entries.keySet(); }
    public boolean method_33133() { return entries.isEmpty(); }

    @Override
    public String toString() {
        StringJoiner text = new StringJoiner(",", "{", "}");
        // Strings are quoted without escaping, unlike Minecraft's SNBT output.
        entries.forEach((key, value) -> text.add(key + ":" + (value instanceof String ? "\"" + value + "\""
                : value instanceof Double ? value + "d" : value instanceof Float ? value + "f"
                : value instanceof Boolean flag ? (flag ? "1b" : "0b") : value)));
        return text.toString();
    }
}
