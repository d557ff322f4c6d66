// Stand-in for the game's CompoundTag, holding int values.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> values = new HashMap<>();

    public int m_128451_(String key) {
        return values.get(key) instanceof Integer value ? value : 0;
    }

    public void m_128405_(String key, int value) {
        values.put(key, value);
    }

    /** Type 3 is int. */
    public boolean m_128425_(String key, int type) {
        // Only type 3 matches; the game also accepts 99 for any number.
        return type == 3 && values.get(key) instanceof Integer;
    }

    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        copy.values.putAll(values);
        return copy;
    }
}
