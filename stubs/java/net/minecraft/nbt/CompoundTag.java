// Stand-in for Minecraft's CompoundTag: a plain map of named values.
package net.minecraft.nbt;

import java.util.LinkedHashMap;

public class CompoundTag extends LinkedHashMap<String, Object> {
}
