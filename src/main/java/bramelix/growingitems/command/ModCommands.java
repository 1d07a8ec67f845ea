package bramelix.growingitems.command;

import bramelix.growingitems.config.ModConfig;
import bramelix.growingitems.crop.Growth;
import bramelix.growingitems.crop.ItemCropBlock;
import bramelix.growingitems.crop.ItemCropBlockEntity;
import bramelix.growingitems.crop.Soil;
import bramelix.growingitems.crop.Tier;
import bramelix.growingitems.init.ModBlocks;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FarmlandBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

import org.jspecify.annotations.Nullable;

/**
 * FLAGS sends changes to clients without neighbour shape updates. lastGrid is one static value and
 * is not kept per level or per player.
 */
public final class ModCommands {

	/** Rows per band of the test grid before a new band starts. */
	private static final int ROWS = 16;
	/** Block update flags used when building the test grid. */
	private static final int FLAGS = Block.UPDATE_CLIENTS | Block.UPDATE_KNOWN_SHAPE;
	/** Bounds of the last {@code test stages} grid, so {@code test grow} can reset every stem in it. */
	private static @Nullable BoundingBox lastGrid;

	private ModCommands() {
	}

	public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
		dispatcher.register(Commands.literal("growingitems").requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
			.then(Commands.literal("reload").executes(context -> {
				ModConfig.reload();
				context.getSource().sendSuccess(() -> Component.translatable("commands.growingitems.reload"), true);
				return 1;
			}))
			.then(Commands.literal("test")
				.then(Commands.literal("stages")
					.executes(context -> stages(context, "all"))
					.then(Commands.argument("filter", StringArgumentType.word())
						.suggests((context, builder) -> SharedSuggestionProvider.suggest(filters(), builder))
						.executes(context -> stages(context, StringArgumentType.getString(context, "filter")))))
				.then(Commands.literal("grow")
					.executes(context -> grow(context, 100))
					.then(Commands.argument("speed", IntegerArgumentType.integer(1, 4096))
						.executes(context -> grow(context, IntegerArgumentType.getInteger(context, "speed")))))
				.then(Commands.literal("freeze").executes(context -> tickSpeed(context, 0)))
				.then(Commands.literal("stop").executes(context -> tickSpeed(context, 3)))));
	}

	/** "all", "items", "blocks", tier keys, soil keys and every item namespace, offered as {@code test stages} filters. */
	private static List<String> filters() {
		// The list is copied because List.of is immutable.
		List<String> filters = new ArrayList<>(List.of("all", "items", "blocks"));
		for (Tier tier : Tier.values())
			filters.add(tier.key);
		for (Soil soil : Soil.values())
			filters.add(soil.key);
		// Namespaces are distinct among themselves but may repeat an earlier key.
		BuiltInRegistries.ITEM.keySet().stream().map(Identifier::getNamespace).distinct().forEach(filters::add);
		return filters;
	}

	/** A {@code test stages} filter is a tier or soil key, "all", "items", "blocks", or an item namespace. */
	private static boolean matches(ItemStackTemplate target, String filter) {
		// Tier keys are checked first, then soil keys, so a tier or soil key shadows "all",
		// "items", "blocks" or a namespace of the same name.
		for (Tier tier : Tier.values())
			if (tier.key.equals(filter))
				return Growth.tier(target) == tier;
		for (Soil soil : Soil.values())
			if (soil.key.equals(filter))
				return Growth.soil(target) == soil;
		boolean block = target.item().value() instanceof BlockItem;
		return switch (filter) {
			case "all" -> true;
			case "items" -> !block;
			case "blocks" -> block;
			// A filter that is no known word and no item namespace matches nothing.
			default -> BuiltInRegistries.ITEM.getKey(target.item().value()).getNamespace().equals(filter);
		};
	}

	/**
	 * Freezes random ticks and plants, next to the player, one row per matching growable with a stem at every age on
	 * its soil.
	 */
	private static int stages(CommandContext<CommandSourceStack> context, String filter) {
		CommandSourceStack source = context.getSource();
		ServerLevel level = source.getLevel();

		List<ItemStackTemplate> targets = new ArrayList<>();
		for (Item item : BuiltInRegistries.ITEM) {
			ItemStack stack = new ItemStack(item);
			// Items disabled by the level's feature flags, and items that grow nothing, are
			// skipped.
			if (!item.isEnabled(level.enabledFeatures()) || !Growth.canGrow(stack))
				continue;
			ItemStackTemplate target = Growth.target(stack);
			if (matches(target, filter))
				targets.add(target);
		}
		// Returning 0 reports failure, and the level is left untouched.
		if (targets.isEmpty()) {
			source.sendFailure(Component.translatable("commands.growingitems.test.none", filter));
			return 0;
		}

		// Random ticks are frozen before planting so the stems keep their set ages.
		tickSpeed(level, source, 0);

		// The grid starts two blocks along +x from the command source.
		BlockPos origin = BlockPos.containing(source.getPosition()).offset(2, 0, 0);
		// This is a ceiling division. With 35 targets there are 3 bands, so width = 27 and depth =
		// min(35, 16) × 2 = 32.
		int bands = (targets.size() + ROWS - 1) / ROWS;
		int width = bands * 9;
		int depth = Math.min(targets.size(), ROWS) * 2;

		// a stone floor topped with grass, with the space above it cleared
		for (int x = -1; x <= width; x++)
			for (int z = -1; z <= depth; z++) {
				level.setBlock(origin.offset(x, -2, z), Blocks.STONE.defaultBlockState(), FLAGS);
				level.setBlock(origin.offset(x, -1, z), Blocks.GRASS_BLOCK.defaultBlockState(), FLAGS);
				for (int y = 0; y < 4; y++)
					level.setBlock(origin.offset(x, y, z), Blocks.AIR.defaultBlockState(), FLAGS);
			}

		for (int i = 0; i < targets.size(); i++) {
			ItemStackTemplate target = targets.get(i);
			// Bands sit 9 blocks apart along x, giving 8 ages and a gap. Rows sit 2 blocks apart
			// along z, leaving the odd rows for water. For example, i = 17 gives x + 9, z + 2.
			BlockPos row = origin.offset((i / ROWS) * 9, 0, (i % ROWS) * 2);
			BlockState soil = switch (Growth.soil(target)) {
				case NETHER -> Blocks.SOUL_SOIL.defaultBlockState();
				case END -> Blocks.END_STONE.defaultBlockState();
				default -> Blocks.FARMLAND.defaultBlockState().setValue(FarmlandBlock.MOISTURE, FarmlandBlock.MAX_MOISTURE);
			};
			// one stem per age along the row, with water beside the soil
			for (int age = 0; age <= 7; age++) {
				BlockPos pos = row.offset(age, 0, 0);
				level.setBlock(pos.below(), soil, FLAGS);
				// The water sits at z + 1, in the empty row between stems, beside each soil block.
				level.setBlock(pos.below().south(), Blocks.WATER.defaultBlockState(), FLAGS);
				// The block entity only exists after the crop block is placed, so the target is
				// set afterwards.
				level.setBlock(pos, ModBlocks.ITEM_CROP.get().getStateForAge(age), FLAGS);
				if (level.getBlockEntity(pos) instanceof ItemCropBlockEntity crop)
					crop.setTarget(target);
			}
		}

		// The box covers the floor layer up to one block above the stems, so grow finds every stem
		// in the grid.
		BlockPos min = origin.offset(-1, -1, -1);
		lastGrid = BoundingBox.fromCorners(min, origin.offset(width, 1, depth));
		int count = targets.size();
		source.sendSuccess(() -> Component.translatable("commands.growingitems.test.stages", count), true);
		return count;
	}

	/** Resets every {@link ItemCropBlock stem} in the last {@code test stages} grid (or around the player if there is
	 *  none) back to age 0, then sets the random tick speed to {@code speed}. */
	private static int grow(CommandContext<CommandSourceStack> context, int speed) {
		CommandSourceStack source = context.getSource();
		ServerLevel level = source.getLevel();

		BoundingBox box = lastGrid;
		if (box == null) {
			var center = BlockPos.containing(source.getPosition());
			// Without a grid, the search box is 97 × 13 × 97 blocks centred on the player.
			box = BoundingBox.fromCorners(center.offset(-48, -6, -48), center.offset(48, 6, 48));
		}

		int reset = 0;
		for (BlockPos pos : BlockPos.betweenClosed(box.minX(), box.minY(), box.minZ(), box.maxX(), box.maxY(), box.maxZ())) {
			BlockState state = level.getBlockState(pos);
			// Only stems older than age 0 are reset and counted.
			if (state.getBlock() instanceof ItemCropBlock crop && crop.getAge(state) > 0) {
				level.setBlock(pos, crop.getStateForAge(0), Block.UPDATE_CLIENTS);
				reset++;
			}
		}

		tickSpeed(level, source, speed);
		int count = reset;
		source.sendSuccess(() -> Component.translatable("commands.growingitems.test.grow", count, speed), true);
		return count;
	}

	/**
	 * "stop" passes 3, the vanilla default random tick speed. The command result is the speed, so
	 * freeze returns 0.
	 */
	private static int tickSpeed(CommandContext<CommandSourceStack> context, int speed) {
		tickSpeed(context.getSource().getLevel(), context.getSource(), speed);
		context.getSource().sendSuccess(() -> Component.translatable("commands.growingitems.test.ticks", speed), true);
		return speed;
	}

	private static void tickSpeed(ServerLevel level, CommandSourceStack source, int speed) {
		level.getGameRules().set(GameRules.RANDOM_TICK_SPEED, speed, source.getServer());
	}
}
