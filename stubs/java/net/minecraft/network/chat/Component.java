// Stand-in for Minecraft's Component: a text, literal or translated through the lang files.
package net.minecraft.network.chat;

public interface Component {
    /** The text as a player reads it. */
    String getString();

    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(key, args, null);
    }

    static MutableComponent literal(String text) {
        return new MutableComponent(null, new Object[0], text);
    }
}
