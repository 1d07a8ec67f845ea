// Stand-in for Minecraft's MutableComponent: a component with its formatting.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

import org.jspecify.annotations.Nullable;

public final class MutableComponent implements Component {
    private final @Nullable String key;
    private final Object[] args;
    private final @Nullable String literal;
    private final List<ChatFormatting> style = new ArrayList<>();

    MutableComponent(@Nullable String key, Object[] args, @Nullable String literal) {
        this.key = key;
        this.args = args;
        this.literal = literal;
    }

    public MutableComponent withStyle(ChatFormatting format) {
        style.add(format);
        return this;
    }

    @Override
    public String getString() {
        if (key == null) return literal;
        Object[] texts = Arrays.stream(args).map(arg -> arg instanceof Component text ? text.getString() : String.valueOf(arg)).toArray();
        String template = Language.get(key);
        try {
            // String.format accepts any Java conversion such as %d, while the game's translations
            // only substitute %s, %1$s-style and %% placeholders.
            return String.format(template, texts);
        } catch (java.util.IllegalFormatException exception) {
            return template;
        }
    }

    @Override
    public String toString() {
        return getString();
    }
}
