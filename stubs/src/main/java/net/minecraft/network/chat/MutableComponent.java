// Stand-in for Minecraft 1.20.1 (the game cannot be had here): only what the mod calls.
package net.minecraft.network.chat;

import java.util.EnumSet;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

/** A translatable text: its key and its style; the text resolves through the loaded language. */
public class MutableComponent implements Component {
    private final String key;
    private final Set<ChatFormatting> style = EnumSet.noneOf(ChatFormatting.class);

    MutableComponent(String key) {
        this.key = key;
    }

    public MutableComponent m_130940_(ChatFormatting format) {
        style.add(format);
        return this;
    }

    public MutableComponent m_130944_(ChatFormatting... formats) {
        for (ChatFormatting format : formats) m_130940_(format);
        return this;
    }

    public String getKey() {
        return key;
    }

    @Override
    public String getString() {
        return Language.m_128107_().m_6834_(key);
    }

    @Override
    public String toString() {
        return getString();
    }
}
