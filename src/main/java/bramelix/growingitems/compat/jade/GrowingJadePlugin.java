/*
 * Adds lines for item crops to the Jade tooltip shown when looking at a block. registerClient
 * binds the single CropInfo provider to ItemCropBlock. Jade then calls appendTooltip, which reads
 * the target item from the crop's block entity and appends four kinds of line in order: a "grows"
 * line, the item's own details, then its tier and its soil in gray.
 */
package bramelix.growingitems.compat.jade;

import bramelix.growingitems.Constants;
import bramelix.growingitems.crop.Growth;
import bramelix.growingitems.crop.ItemCropBlock;
import bramelix.growingitems.crop.ItemCropBlockEntity;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.TooltipFlag;

import snownee.jade.api.BlockAccessor;
import snownee.jade.api.IBlockComponentProvider;
import snownee.jade.api.ITooltip;
import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.WailaPlugin;
import snownee.jade.api.config.IPluginConfig;

/** "Grows" line, details, tier and soil on every Item Crop. */
@WailaPlugin
public class GrowingJadePlugin implements IWailaPlugin {

	@Override
	public void registerClient(IWailaClientRegistration reg) {
		// Only blocks of class ItemCropBlock get this provider, so appendTooltip is never asked
		// about other blocks.
		reg.registerBlockComponent(CropInfo.INSTANCE, ItemCropBlock.class);
	}

	public enum CropInfo implements IBlockComponentProvider {
		INSTANCE;

		/**
		 * Jade identifies this provider by this id, built from the mod's namespace.
		 */
		private static final Identifier UID = Constants.id("item_crop");

		@Override
		public void appendTooltip(ITooltip tooltip, BlockAccessor accessor, IPluginConfig config) {
			// The block may have no block entity, or one of another type, on the client; no lines
			// are added then.
			if (!(accessor.getBlockEntity() instanceof ItemCropBlockEntity crop)) {
				return;
			}

			ItemStackTemplate target = crop.target();
			if (target == null) {
				return; // no target: nothing to show
			}

			// The item's name comes from crop.display(), while the detail, tier and soil lines
			// below use target.
			tooltip.add(Component.translatable("jade.growingitems.grows", crop.display().getHoverName()));
			// Growth.details writes each of its lines straight into the tooltip through
			// tooltip::add, between the grows line and the tier line.
			Growth.details(target, Item.TooltipContext.of(accessor.getLevel()), TooltipFlag.NORMAL, tooltip::add);
			tooltip.add(Component.translatable("item.growingitems.item_seed.tier", Growth.tier(target).title())
					.withStyle(ChatFormatting.GRAY));
			tooltip.add(Component.translatable("item.growingitems.item_seed.soil", Growth.soil(target).title())
					.withStyle(ChatFormatting.GRAY));
		}

		@Override
		public Identifier getUid() {
			return UID;
		}
	}
}
