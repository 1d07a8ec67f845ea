/*
 * Crop block whose growth target is held by an ItemCropBlockEntity at the same position, not by
 * the block state, and the static target lookup is the entry point for every check. Survival and
 * growth both go through canGrowAt, which asks Growth for the target's soil and then may check
 * light. Random ticks advance the age with a chance built from vanilla-style soil weighting, the
 * configured growth speed and the tier's growth time. A ripe crop's harvest, the configured amount
 * plus a possible extra seed, feeds both block drops and right-click harvesting, which resets the
 * crop to age 0.
 */
package bramelix.growingitems.crop;

import bramelix.growingitems.config.ModConfig;
import bramelix.growingitems.init.ModItems;
import bramelix.growingitems.init.ModTags;
import bramelix.growingitems.world.ModAdvancements;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BonemealSource;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.FarmlandBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.BlockHitResult;

import org.jspecify.annotations.Nullable;

/** Crop that grows the item stored in its block entity. */
public class ItemCropBlock extends CropBlock implements EntityBlock {
    public ItemCropBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    public @Nullable BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new ItemCropBlockEntity(pos, state);
    }

    public static @Nullable ItemStackTemplate target(BlockGetter level, BlockPos pos) {
        // Null when the position holds no ItemCropBlockEntity or its target is unset.
        return level.getBlockEntity(pos) instanceof ItemCropBlockEntity crop ? crop.target() : null;
    }

    // Crop soils plus the nether and end soil tags
    protected boolean mayPlaceOn(BlockState state, BlockGetter level, BlockPos pos) {
        // Wider than any single soil; canSurvive narrows this per target once a target is present.
        return state.is(BlockTags.SUPPORTS_CROPS) || state.is(ModTags.NETHER_SOIL) || state.is(ModTags.END_SOIL);
    }

    @Override
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        ItemStackTemplate target = target(level, pos);
        // Without a target, for example before the block entity is filled, the plain crop rules
        // apply.
        return target == null ? super.canSurvive(state, level, pos) : canGrowAt(target, level, pos, false);
    }

    /** Soil and light check for staying planted and for growing: soil first, light only if configured. */
    public static boolean canGrowAt(ItemStackTemplate target, LevelReader level, BlockPos pos, boolean growing) {
        Soil soil = Growth.soil(target);
        // The block below must be the soil for this target; a target in the nether list needs
        // nether soil.
        if (!soil.accepts(level, pos.below())) return false;
        // Light matters only when both the config and the soil ask for it.
        if (!ModConfig.NEEDS_LIGHT.get() || !soil.needsLight()) return true;
        // growing needs light 9, staying planted only 8
        return level.getRawBrightness(pos, 0) >= (growing ? 9 : 8);
    }

    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        ItemStackTemplate target = target(level, pos);
        int age = getAge(state);
        // Ripe crops, crops with no target and crops failing the soil or light check do not grow.
        if (target == null || age >= getMaxAge() || !canGrowAt(target, level, pos, true)) {
            return;
        }
        float speed = growthSpeed(level, pos);
        // Example: on moist farmland ringed by moist farmland speed is 1 + 3 + 8 × 0.75 = 10, so
        // the divisor is (2.5 + 1) × growth time; with growth speed 1 and growth time 2 the chance
        // per tick is 1/7, about 0.14.
        double chance = ModConfig.GROWTH_SPEED.get() / ((25.0f / speed + 1.0f) * Growth.tier(target).growthTime());
        if (random.nextDouble() < chance) {
            level.setBlock(pos, getStateForAge(age + 1), Block.UPDATE_CLIENTS);
        }
    }

    /** Same weighting rules as vanilla: farmland and nether/end soils are ideal, neighbours dilute. */
    private float growthSpeed(BlockGetter level, BlockPos pos) {
        float speed = 1.0f;
        BlockPos below = pos.below();
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                BlockState soil = level.getBlockState(below.offset(x, 0, z));
                // A block that is no soil adds nothing, but the baseline of 1 always remains.
                float soilSpeed = 0.0f;
                if (soil.is(BlockTags.GROWS_CROPS)) {
                    // Farmland-type soil counts 3 when its moisture is above 0, otherwise 1;
                    // blocks without the moisture property read as 0.
                    soilSpeed = soil.getValueOrElse(FarmlandBlock.MOISTURE, 0) > 0 ? 3.0f : 1.0f;
                } else if (soil.is(ModTags.NETHER_SOIL) || soil.is(ModTags.END_SOIL)) {
                    soilSpeed = 3.0f;
                }
                if (x != 0 || z != 0) {
                    // Neighbouring soil counts a quarter of the centre block.
                    soilSpeed /= 4.0f;
                }
                speed += soilSpeed;
            }
        }
        // Neighbours are compared by block, not by target, so any item crop counts whatever it
        // grows.
        boolean horizontal = level.getBlockState(pos.west()).is(this) || level.getBlockState(pos.east()).is(this);
        boolean vertical = level.getBlockState(pos.north()).is(this) || level.getBlockState(pos.south()).is(this);
        boolean diagonal = level.getBlockState(pos.north().west()).is(this) || level.getBlockState(pos.north().east()).is(this)
                || level.getBlockState(pos.south().west()).is(this) || level.getBlockState(pos.south().east()).is(this);
        // Crops in both axes or on any diagonal halve the speed, so the example value of 10 drops
        // to 5.
        if ((horizontal && vertical) || diagonal) {
            speed /= 2.0f;
        }
        return speed;
    }

    // Advances one stage unless fully grown
    public void growOneStep(ServerLevel level, BlockPos pos, BlockState state) {
        if (!isMaxAge(state)) {
            level.setBlock(pos, getStateForAge(getAge(state) + 1), Block.UPDATE_CLIENTS);
        }
    }

    // Bone meal works only when enabled in the config, on a planted crop that is not yet ripe
    public boolean isValidBonemealTarget(LevelReader level, BlockPos pos, BlockState state, BonemealSource source) {
        // A crop without a target has nothing to grow, so bone meal is refused.
        return ModConfig.BONE_MEAL.get() && !isMaxAge(state) && target(level, pos) != null;
    }

    // Each use succeeds with a chance of one over the tier's growth time
    public boolean isBonemealSuccess(Level level, RandomSource random, BlockPos pos, BlockState state,
            BonemealSource source) {
        ItemStackTemplate target = target(level, pos);
        // Example: growth time 4 gives a 25% chance per use; Math.max caps the chance at 1 for
        // growth times below 1.
        return target != null && random.nextDouble() < 1.0 / Math.max(1.0, Growth.tier(target).growthTime());
    }

    protected ItemLike getBaseSeedId() {
        return ModItems.ITEM_SEED.get();
    }

    protected ItemStack getCloneItemStack(LevelReader level, BlockPos pos, BlockState state, boolean includeData) {
        ItemStackTemplate target = target(level, pos);
        // Pick-block gives a seed carrying the same target, or a blank seed for a crop without
        // one.
        return target == null ? new ItemStack(ModItems.BLANK_SEED.get()) : Growth.seed(target);
    }

    // Drops the seed back, plus the harvest when the crop is ripe
    protected List<ItemStack> getDrops(BlockState state, LootParams.Builder params) {
        BlockEntity entity = params.getOptionalParameter(LootContextParams.BLOCK_ENTITY);
        // A crop with no target drops nothing, not even a seed.
        if (entity instanceof ItemCropBlockEntity crop && crop.target() != null) {
            List<ItemStack> drops = new ArrayList<>();
            // The seed always drops back
            drops.add(Growth.seed(crop.target()));
            if (isMaxAge(state)) {
                List<ItemStack> harvest = harvest(crop.target(), params.getLevel().getRandom());
                drops.addAll(harvest);
                // hasSeed checks only the harvest, so the planting seed added above does not count
                // as an extra seed.
                ModAdvancements.harvested(params.getOptionalParameter(LootContextParams.THIS_ENTITY),
                        crop.target(), hasSeed(harvest));
            }
            return drops;
        } else {
            return List.of();
        }
    }

    /** Harvest of a ripe crop: the configured amount split into full stacks, plus a chance of an extra seed. */
    public static List<ItemStack> harvest(ItemStackTemplate target, RandomSource random) {
        List<ItemStack> drops = new ArrayList<>();
        ItemStack item = target.create();
        if (!item.isEmpty()) {
            // The configured amount is split into stacks of the item's maximum size
            for (int left = ModConfig.HARVEST_AMOUNT.get(); left > 0; ) {
                int count = Math.min(left, item.getMaxStackSize());
                drops.add(item.copyWithCount(count));
                left -= count;
            }
        }
        // extra seed chance of the tier, in percent
        if (random.nextInt(100) < Growth.tier(target).extraSeedChance()) {
            drops.add(Growth.seed(target));
        }
        return drops;
    }

    private static boolean hasSeed(List<ItemStack> drops) {
        for (ItemStack drop : drops) {
            if (drop.is(ModItems.ITEM_SEED.get())) return true;
        }
        return false;
    }

    // When enabled, right-clicking a ripe crop drops the harvest on the ground and resets it to age 0
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // PASS lets other handling run when the feature is off or the crop is not ripe.
        if (!ModConfig.RIGHT_CLICK_HARVEST.get() || !isMaxAge(state)) {
            return InteractionResult.PASS;
        }
        ItemStackTemplate target = target(level, pos);
        if (target == null) {
            return InteractionResult.PASS;
        }
        // The client changes nothing and only reports success; the server rolls the harvest, drops
        // it and resets the age.
        if (level instanceof ServerLevel server) {
            List<ItemStack> harvest = harvest(target, server.getRandom());
            for (ItemStack drop : harvest) {
                Block.popResource(server, pos, drop);
            }
            ModAdvancements.harvested(player, target, hasSeed(harvest));
            // Setting age 0 instead of removing the block leaves the crop planted for another
            // cycle.
            server.setBlock(pos, getStateForAge(0), Block.UPDATE_CLIENTS);
            server.playSound(null, pos, SoundEvents.CROP_BREAK, SoundSource.BLOCKS, 1.0f, 1.0f);
            server.gameEvent(player, GameEvent.BLOCK_CHANGE, pos);
        }
        return InteractionResult.SUCCESS;
    }
}
