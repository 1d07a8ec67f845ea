// Stand-in for Minecraft's GameRule: a rule's id and default value.
package net.minecraft.world.level.gamerules;

public record GameRule<T>(String id, T defaultValue) {
}
