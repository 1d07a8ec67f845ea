/*
 * A block item for seeds whose stack carries a target stack, read through Growth.grows, and every
 * override starts from that target. With no target, the name falls back to the base item name,
 * placement is refused and the tooltip shows a single gray empty line. With a target, the name
 * wraps the target's hover name, and placement needs both Growth.canGrow and
 * ItemCropBlock.canGrowAt to pass. The tooltip then lists Growth.details, the tier, the soil and,
 * when not exactly 1.0, the growth time.
 */
package bramelix.growingitems.crop;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The placeable seed. Its name and tooltip are derived from the stored target.
 */
public class ItemSeedItem extends BlockItem {

    public ItemSeedItem(Block block, Item.Properties properties) {
        super(block, properties);
    }

    @Override
    public Component getName(ItemStack stack) {
        ItemStackTemplate target = Growth.grows(stack);
        if (target == null) {
            return super.getName(stack);
        }
        // A fresh stack is created from the template only to read its hover name, which fills the
        // argument of the translation key.
        return Component.translatable("item.growingitems.item_seed.named", target.create()
                .getHoverName());
    }

    @Override
    protected boolean canPlace(BlockPlaceContext context, BlockState state) {
        ItemStackTemplate target = Growth.grows(context.getItemInHand());
        // A seed with no target, or with a target Growth.canGrow rejects, cannot be placed at all,
        // before any check of the spot.
        if (target == null || !Growth.canGrow(target)) {
            return false;
        }

        // The spot must take the block, and the crop must be able to live there by its own rule:
        // its soil (the block below), then light only where the config and that soil need it.
        return context.canPlace()
                && ItemCropBlock.canGrowAt(target, context.getLevel(), context.getClickedPos(), false);
    }

    /**
     * Checks run in order, and each early return hides every later line, so a disabled target
     * shows neither its details nor its tier.
     */
    public void appendHoverText(
            ItemStack stack,
            Item.TooltipContext context,
            TooltipDisplay display,
            Consumer<Component> builder,
            TooltipFlag flag) {
        ItemStackTemplate target = Growth.grows(stack);
        if (target == null) {
            builder.accept(Component.translatable("item.growingitems.item_seed.empty")
                    .withStyle(ChatFormatting.GRAY));
            return;
        }

        if (!Growth.canGrow(target)) {
            builder.accept(Component.translatable("item.growingitems.item_seed.disabled")
                    .withStyle(ChatFormatting.RED));
            return;
        }

        Growth.details(target, context, flag, builder);

        Tier tier = Growth.tier(target);
        builder.accept(Component.translatable("item.growingitems.item_seed.tier", tier.title())
                .withStyle(ChatFormatting.GRAY));
        builder.accept(Component.translatable(
                "item.growingitems.item_seed.soil",
                Growth.soil(target).title()).withStyle(ChatFormatting.GRAY));
        // A growth time of exactly 1.0 prints no time line; any other configured value, such as
        // 0.5 or 4.0, is shown.
        if (tier.growthTime() != 1.0) {
            builder.accept(Component.translatable("item.growingitems.item_seed.time", format(tier
                    .growthTime())).withStyle(ChatFormatting.DARK_GRAY));
        }
    }

    /**
     * Whole numbers drop the decimal part: 4.0 prints as "4", while 2.5 stays "2.5".
     */
    private static String format(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }
}
