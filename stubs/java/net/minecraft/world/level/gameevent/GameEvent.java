// Stand-in for Minecraft's GameEvent: the events the mod reports.
package net.minecraft.world.level.gameevent;

public enum GameEvent {
    BLOCK_CHANGE
}
