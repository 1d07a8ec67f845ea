// Stand-in for Minecraft's HolderLookup: only the inert Provider type that save and recipe calls pass along.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
