// Stand-in for Minecraft's Player: a living entity that may be in creative mode.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private boolean creative;

    public Player(Level level) {
        super(level);
    }

    public boolean hasInfiniteMaterials() { return creative; }
    public void setCreative(boolean creative) { this.creative = creative; }
}
