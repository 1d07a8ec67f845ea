// Stand-in for Minecraft's ChatFormatting: the text colours the mod uses.
package net.minecraft;

public enum ChatFormatting {
    WHITE, GRAY, DARK_GRAY, RED, BLUE, DARK_AQUA, AQUA, YELLOW, GOLD, LIGHT_PURPLE
}
