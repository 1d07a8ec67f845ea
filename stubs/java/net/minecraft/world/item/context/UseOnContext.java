// Stand-in for Minecraft's UseOnContext: a player using a held item on a block.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class UseOnContext {
    private final Player player;
    private final InteractionHand hand;
    protected final BlockHitResult hit;

    public UseOnContext(Player player, InteractionHand hand, BlockHitResult hit) {
        this.player = player;
        this.hand = hand;
        this.hit = hit;
    }

    public Level getLevel() { return player.level(); }
    public Player getPlayer() { return player; }
    public InteractionHand getHand() { return hand; }
    /**
     * Reads the player's hand on every call, where Minecraft keeps the stack taken when the
     * context was built.
     */
    public ItemStack getItemInHand() { return player.getItemInHand(hand); }
    public BlockPos getClickedPos() { return hit.getBlockPos(); }
}
