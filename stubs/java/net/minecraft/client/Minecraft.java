// Stand-in for Minecraft's client: the one instance, the level it shows and its item model resolver.
package net.minecraft.client;

import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.world.level.Level;

import org.jspecify.annotations.Nullable;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public @Nullable Level level;
    private final ItemModelResolver itemModelResolver = new ItemModelResolver();

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public ItemModelResolver getItemModelResolver() {
        return itemModelResolver;
    }
}
