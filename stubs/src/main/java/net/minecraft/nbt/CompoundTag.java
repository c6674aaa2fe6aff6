// Stand-in for Minecraft 1.20.1 (the game cannot be had here): only what the mod calls.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> values = new HashMap<>();

    public int m_128451_(String key) {
        return values.get(key) instanceof Integer i ? i : 0;
    }

    public void m_128405_(String key, int value) {
        values.put(key, value);
    }

    public void m_128379_(String key, boolean value) {
        values.put(key, value);
    }

    public boolean m_128471_(String key) {
        // Only a stored boolean reads true here; the game keeps booleans as bytes, so a nonzero
        // int also reads true.
        return values.get(key) instanceof Boolean b && b;
    }

    public void m_128388_(String key, long[] value) {
        values.put(key, value.clone());
    }

    public long[] m_128467_(String key) {
        return values.get(key) instanceof long[] a ? a.clone() : new long[0];
    }

    public boolean m_128441_(String key) {
        return values.containsKey(key);
    }

    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        copy.values.putAll(values);
        return copy;
    }
}
