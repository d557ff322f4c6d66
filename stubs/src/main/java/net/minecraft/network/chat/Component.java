// Stand-in for the game's chat components: literal or translatable text with appended siblings.
package net.minecraft.network.chat;

import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Component {
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    // Named as the keys of the game's JSON text form, in which Gson writes them.
    private final String text;
    private final String translate;
    private final Object[] with;
    private List<Component> extra;

    private Component(String text, String translate, Object[] with) {
        this.text = text;
        this.translate = translate;
        this.with = with;
    }

    public static Component m_237113_(String text) {
        return new Component(text, null, null);
    }

    public static Component m_237110_(String key, Object... args) {
        return new Component(null, key, args);
    }

    public static Component m_237115_(String key) {
        return m_237110_(key);
    }

    public Component m_7220_(Component sibling) {
        if (extra == null) {
            extra = new ArrayList<>();
        }
        extra.add(sibling);
        return this;
    }

    public Component m_130946_(String text) {
        return m_7220_(m_237113_(text));
    }

    public String getString() {
        // A translation is filled by String.format, while the game parses only %s, %n$s and %%
        // itself.
        StringBuilder out = new StringBuilder(text != null ? text : String.format(
                LANGUAGE.getOrDefault(translate, translate),
                Arrays.stream(with).map(arg -> arg instanceof Component c ? c.getString() : arg).toArray()));
        if (extra != null) {
            extra.forEach(sibling -> out.append(sibling.getString()));
        }
        return out.toString();
    }

    public static class Serializer {
        public static String m_130703_(Component component) {
            return new GsonBuilder().disableHtmlEscaping().create().toJson(component);
        }
    }
}
