// Stand-in for Minecraft's ServerPlayer: a player on the server, with advancements and the use of items and blocks.
package net.minecraft.server.level;

import net.minecraft.server.PlayerAdvancements;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.phys.BlockHitResult;

public class ServerPlayer extends Player {
    private final PlayerAdvancements advancements = new PlayerAdvancements();

    public ServerPlayer(ServerLevel level) {
        super(level);
        level.players().add(this);
    }

    public PlayerAdvancements getAdvancements() { return advancements; }

    /** A right click on a block: the block's own use (main hand), then the held item's useOn. */
    public InteractionResult useItemOn(InteractionHand hand, BlockHitResult hit) {
        if (hand == InteractionHand.MAIN_HAND) {
            InteractionResult result = level().getBlockState(hit.getBlockPos()).useWithoutItem(level(), this, hit);
            if (result != InteractionResult.PASS) return result;
        }
        ItemStack stack = getItemInHand(hand);
        return stack.isEmpty() ? InteractionResult.PASS : stack.getItem().useOn(new UseOnContext(this, hand, hit));
    }

    /** A right click with the held item, not on a block. */
    public InteractionResult useItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        return stack.isEmpty() ? InteractionResult.PASS : stack.getItem().use(level(), this, hand);
    }
}
