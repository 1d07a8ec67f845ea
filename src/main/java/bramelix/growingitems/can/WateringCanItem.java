/*
 * Implements a tiered watering can whose water level is stored in a stack component. Using it
 * while aiming at a water source refills it to capacity; otherwise it starts an open-ended use.
 * While that use lasts, the server pours at a configured tick interval over a square centred on
 * the targeted plant or the block above the hit block, then deducts the tier's water cost. Pouring
 * moistens farmland and rolls growth for plants in three layers of each column. The durability bar
 * and tooltip show stored water against capacity.
 */
package bramelix.growingitems.can;

import bramelix.growingitems.config.ModConfig;
import bramelix.growingitems.crop.Growth;
import bramelix.growingitems.crop.ItemCropBlock;
import bramelix.growingitems.init.ModComponents;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.ItemUseAnimation;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.EmptyBlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.CactusBlock;
import net.minecraft.world.level.block.FarmlandBlock;
import net.minecraft.world.level.block.SugarCaneBlock;
import net.minecraft.world.level.block.VegetationBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

/**
 * The watering can item.
 */
public class WateringCanItem extends Item {
    /** Water blue. */
    private static final int BAR_COLOR = 0x3F76E4;

    /**
     * Supplies radius, capacity, cost and chance, all read live from the config.
     */
    public final CanTier tier;

    public WateringCanItem(CanTier tier, Properties properties) {
        super(properties);
        this.tier = tier;
    }

    /**
     * A stack without the component counts as holding 0 water.
     */
    public static int water(ItemStack stack) {
        return stack.getOrDefault(ModComponents.WATER.get(), 0);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // Refill when aiming at a water source.
        BlockHitResult hit = getPlayerPOVHitResult(level, player, ClipContext.Fluid.SOURCE_ONLY);
        if (hit.getType() == HitResult.Type.BLOCK && level.getFluidState(hit.getBlockPos()).is(FluidTags.WATER)) {
            // At or above capacity, for example after capacity was lowered in the config, PASS
            // leaves the stack unchanged.
            if (water(stack) >= tier.capacity()) return InteractionResult.PASS;
            // Refilling sets the level straight to capacity rather than adding to it.
            stack.set(ModComponents.WATER.get(), tier.capacity());
            level.playSound(player, player.blockPosition(), SoundEvents.BUCKET_FILL, SoundSource.PLAYERS, 1f, 1f);
            return InteractionResult.SUCCESS;
        }
        // Without enough water for one pour, use fails and no pouring starts.
        if (!hasWater(player, stack)) return InteractionResult.FAIL;
        // Starting the use makes the game call onUseTick every tick until release or
        // stopUsingItem.
        player.startUsingItem(hand);
        return InteractionResult.CONSUME;
    }

    private boolean hasWater(Player player, ItemStack stack) {
        // Players with infinite materials always pass. Others need one pour's cost, with a floor
        // of 1 so a cost of 0 still needs some water; for example, a cost of 3 needs at least 3
        // water.
        return player.hasInfiniteMaterials() || water(stack) >= Math.max(1, tier.waterPerUse());
    }

    @Override
    public boolean allowComponentsUpdateAnimation(Player player, InteractionHand hand, ItemStack oldStack, ItemStack newStack) {
        // Returning false stops component changes, such as the water level dropping while pouring,
        // from replaying the held-item animation.
        return false;
    }

    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        // The re-equip animation plays only on a slot change or a different item, not on water
        // updates.
        return slotChanged || !ItemStack.isSameItem(oldStack, newStack);
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity user) {
        // onUseTick derives elapsed ticks from this value, so it must stay constant across calls.
        return 72000; // held indefinitely -> "hold to pour"
    }

    @Override
    public ItemUseAnimation getUseAnimation(ItemStack stack) {
        return ItemUseAnimation.NONE; // no eat/drink/bow pose while held out
    }

    @Override
    public void onUseTick(Level level, LivingEntity user, ItemStack stack, int remaining) {
        // Only the server pours; client ticks and non-player users return early.
        if (!(user instanceof Player player) || !(level instanceof ServerLevel server)) return;
        // For example, with a pour interval of 10, only ticks whose elapsed count is a multiple of
        // 10 go on to pour.
        int elapsed = getUseDuration(stack, user) - remaining;
        if (elapsed % ModConfig.CAN_POUR_TICKS.get() != 0) return;

        // Running dry mid-use ends the use, so the can is no longer held out.
        if (!hasWater(player, stack)) { player.stopUsingItem(); return; }
        BlockHitResult hit = getPlayerPOVHitResult(level, player, ClipContext.Fluid.NONE);
        // Aiming at air or out of reach skips this cycle but keeps the use going.
        if (hit.getType() != HitResult.Type.BLOCK) return;

        BlockPos pos = hit.getBlockPos();
        // Looking at a plant aims at the plant; otherwise the block above the hit one is the center.
        if (!isPlant(level.getBlockState(pos))) pos = pos.above();

        pour(server, pos, server.getRandom());
        // Water is deducted after pouring and clamped at 0; players with infinite materials pour
        // for free.
        if (!player.hasInfiniteMaterials())
            stack.set(ModComponents.WATER.get(), Math.max(0, water(stack) - tier.waterPerUse()));
    }

    /**
     * Scans a (2r+1)×(2r+1) square of columns around center, checking the blocks one below, level
     * with and one above center in each column; for example, radius 1 visits 9 columns and 27
     * blocks.
     */
    public void pour(ServerLevel level, BlockPos center, RandomSource random) {
        int radius = tier.radius();
        // Converts the config percentage to a probability, for example 25 to 0.25.
        double chance = tier.growthChance() / 100.0;
        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                BlockPos column = center.offset(x, 0, z);
                for (int y = -1; y <= 1; y++) {
                    BlockPos pos = column.above(y);
                    BlockState state = level.getBlockState(pos);
                    // Farmland is rewritten only when it is drier than the maximum and moistening
                    // is enabled in the config.
                    if (state.getBlock() instanceof FarmlandBlock && ModConfig.CAN_MOISTEN_FARMLAND.get()
                            && state.getValue(FarmlandBlock.MOISTURE) < FarmlandBlock.MAX_MOISTURE) {
                        // UPDATE_CLIENTS sends the change to clients without triggering neighbour
                        // updates.
                        level.setBlock(pos, state.setValue(FarmlandBlock.MOISTURE, FarmlandBlock.MAX_MOISTURE), Block.UPDATE_CLIENTS);
                    } else if (isPlant(state)) {
                        water(level, pos, state, chance, random);
                    }
                }
                // Falling drops, purely visual.
                level.sendParticles(ParticleTypes.SPLASH, column.getX() + 0.5, column.getY() + 0.6, column.getZ() + 0.5, 4, 0.25, 0.1, 0.25, 0.0);
            }
        }
        // One sound per pour at the center, with pitch between 1.4 and 1.7; a null player lets
        // every nearby player hear it.
        level.playSound(null, center, SoundEvents.WATER_AMBIENT, SoundSource.PLAYERS, 0.25F, 1.4f + random.nextFloat() * 0.3f);
    }

    /** Rolls the growth chance for one block; item crops are slowed down by their growth time. */
    private static void water(ServerLevel level, BlockPos pos, BlockState state, double chance, RandomSource random) {
        // Item crops divide the chance by the seed's growth time (at least 1); for example, 25%
        // with a growth time of 5 gives 5% per pour.
        if (state.getBlock() instanceof ItemCropBlock crop) {
            ItemStackTemplate seed = ItemCropBlock.target(level, pos);
            // Nothing happens without a target seed, or where canGrowAt rejects the spot.
            if (seed == null || !ItemCropBlock.canGrowAt(seed, level, pos, true)) return;
            if (random.nextDouble() < chance / Math.max(1.0, Growth.tier(seed).growthTime())) crop.growOneStep(level, pos, state);
        } else if (ModConfig.CAN_OTHER_PLANTS.get() && random.nextDouble() < chance) {
            // Other plants get an extra random tick.
            state.randomTick(level, pos, random);
        }
    }

    /** Item crops, and randomly ticking plants: vegetation, sugar cane, cactus and bonemealable blocks that aren't full cubes. */
    private static boolean isPlant(BlockState state) {
        Block block = state.getBlock();
        // Item crops count as plants whether or not they tick randomly.
        if (block instanceof ItemCropBlock) return true;
        if (!state.isRandomlyTicking()) return false;
        // The full-cube check uses an empty getter at the origin, so it depends only on the
        // state's own shape.
        return block instanceof VegetationBlock || block instanceof SugarCaneBlock || block instanceof CactusBlock
                || block instanceof BonemealableBlock && !state.isCollisionShapeFullBlock(EmptyBlockGetter.INSTANCE, BlockPos.ZERO);
    }

    @Override
    public boolean isBarVisible(ItemStack stack) {
        // The bar shows whenever the can isn't full, including when it is empty.
        return water(stack) < tier.capacity();
    }

    @Override
    public int getBarWidth(ItemStack stack) {
        // The bar is 13 pixels wide when full; for example, 50 of 200 gives round(3.25) = 3.
        // Clamping caps over-capacity water at 13.
        return Math.round(13.0F * Mth.clamp((float) water(stack) / tier.capacity(), 0f, 1f));
    }

    @Override
    public int getBarColor(ItemStack stack) {
        return BAR_COLOR;
    }

    @Override
    public void appendHoverText(
            ItemStack stack, TooltipContext context, TooltipDisplay display,
            Consumer<Component> builder, TooltipFlag tooltipFlag
    ) {
        int radius = tier.radius();
        // Side length of the watered square; for example, radius 2 shows 5 × 5.
        int size = radius * 2 + 1;
        builder.accept(Component.translatable("item.growingitems.watering_can.water", water(stack), tier.capacity()).withStyle(ChatFormatting.BLUE));
        builder.accept(Component.translatable("item.growingitems.watering_can.area", size, size).withStyle(ChatFormatting.GRAY));
        builder.accept(Component.translatable("item.growingitems.watering_can.chance", tier.growthChance()).withStyle(ChatFormatting.GRAY));
        builder.accept(Component.translatable("item.growingitems.watering_can.use", tier.waterPerUse()).withStyle(ChatFormatting.GRAY));
        // An extra line appears only when the can holds exactly 0 water.
        if (water(stack) == 0)
            builder.accept(Component.translatable("item.growingitems.watering_can.empty").withStyle(ChatFormatting.DARK_GRAY));
    }
}
