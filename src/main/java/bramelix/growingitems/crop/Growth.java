package bramelix.growingitems.crop;

import bramelix.growingitems.Constants;
import bramelix.growingitems.config.ModConfig;
import bramelix.growingitems.init.ModComponents;
import bramelix.growingitems.init.ModItems;
import bramelix.growingitems.init.ModTags;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipProvider;
import net.minecraft.world.level.ItemLike;

import org.jspecify.annotations.Nullable;

/** Growth rules: what can grow, its tier and soil, and the seed that carries it. */
public final class Growth {
    private Growth() {
    }

    /** Growth target of a stack: a single item that keeps only the configured components. */
    public static ItemStackTemplate target(ItemStack stack) {
        // The count is forced to 1 and only kept components survive. Stacks that differ only in
        // count or other components therefore share one target and one seed.
        Set<DataComponentType<?>> keep = keptComponents();
        return new ItemStackTemplate(stack.typeHolder(), 1,
                stack.getComponentsPatch().forget(type -> !keep.contains(type)));
    }

    /**
     * Components kept on a growth target, resolved lazily from the config and
     * re-resolved whenever the configured list changes.
     */
    private static List<String> keptSource = List.of();
    private static Set<DataComponentType<?>> kept = Set.of();

    private static Set<DataComponentType<?>> keptComponents() {
        List<String> source = ModConfig.KEPT_COMPONENTS.get();
        // Identity check keeps the per-call cost low. A reload parses a new list, which triggers a
        // rebuild even when the contents are equal.
        if (source != keptSource) {
            Set<DataComponentType<?>> types = new HashSet<>();
            for (String name : source) {
                Identifier id = Identifier.tryParse(name);
                DataComponentType<?> type = id == null ? null : BuiltInRegistries.DATA_COMPONENT_TYPE.getValue(id);
                // Unparsable ids and unregistered types are logged and left out; they never stop
                // the other entries.
                if (type != null) types.add(type);
                else Constants.LOG.warn("Unknown item component '{}' in kept_components", name);
            }
            kept = types;
            keptSource = source;
        }
        return kept;
    }

    public static boolean canGrow(ItemStack stack) {
        // Empty stacks are rejected before building a template from them.
        return !stack.isEmpty() && canGrow(target(stack));
    }

    public static boolean canGrow(ItemStackTemplate target) {
        if (target.is(Items.AIR)) return false;
        if (target.is(ModTags.CANNOT_GROW)) return false;
        // Items of this mod and spawn eggs never grow
        if (BuiltInRegistries.ITEM.getKey(target.item().value()).getNamespace().equals("growingitems")) return false;
        if (target.item().value() instanceof SpawnEggItem) return false;
        // Block items can be switched off in the config
        if (!ModConfig.ALLOW_BLOCKS.get() && target.item().value() instanceof BlockItem) return false;
        if (ModConfig.BLACKLIST.matches(target.item())) return false;
        return !ModConfig.USE_ALLOWLIST.get() || ModConfig.ALLOWLIST.matches(target.item());
    }

    public static Tier tier(ItemStackTemplate target) {
        // config overrides first, then the tag convention, then the vanilla rarity as fallback;
        // the highest tier wins and the first tier is left to the fallback
        for (int i = Tier.values().length - 1; i > 0; i--) {
            Tier tier = Tier.values()[i];
            if (ModConfig.TIER_ITEMS.get(tier).matches(target.item())) return tier;
        }
        for (int i = Tier.values().length - 1; i > 0; i--) {
            Tier tier = Tier.values()[i];
            if (target.is(tier.tag)) return tier;
        }
        // Items without a rarity component count as COMMON; the switch maps each of the four
        // rarities to its tier.
        Rarity rarity = target.item().value().components().getOrDefault(DataComponents.RARITY, Rarity.COMMON);
        return switch (rarity) {
            case COMMON -> Tier.COMMON;
            case UNCOMMON -> Tier.UNCOMMON;
            case RARE -> Tier.RARE;
            case EPIC -> Tier.EPIC;
        };
    }

    /** Soil the target needs: a special soil by tag or config list, otherwise farmland. */
    public static Soil soil(ItemStackTemplate target) {
        // toggle first: with special soils off every seed is plain farmland, whatever the lists hold
        if (!ModConfig.SPECIAL_SOILS.get()) return Soil.FARMLAND;
        // Fixed order: an item listed for several soils gets the first match, NETHER before END
        // before WATER.
        for (Soil soil : new Soil[] {Soil.NETHER, Soil.END, Soil.WATER}) {
            if (target.is(soil.items) || ModConfig.SOIL_ITEMS.get(soil).matches(target.item())) return soil;
        }
        return Soil.FARMLAND;
    }

    public static ItemStack seed(ItemStackTemplate target) {
        ItemStack seed = new ItemStack(ModItems.ITEM_SEED.get());
        seed.set(ModComponents.GROWS.get(), target);
        return seed;
    }

    public static @Nullable ItemStackTemplate grows(ItemStack seed) {
        return seed.get(ModComponents.GROWS.get());
    }

    /** Tooltip lines of the target's kept components. */
    public static void details(ItemStackTemplate target, Item.TooltipContext context, TooltipFlag flag, Consumer<Component> output) {
        // With no kept components there is nothing to add, so no stack is created.
        if (target.components().isEmpty()) return;
        ItemStack stack = target.create();
        // components that provide a tooltip render their details themselves
        for (DataComponentType<?> type : keptComponents()) {
            if (stack.get(type) instanceof TooltipProvider provider) {
                provider.addToTooltip(context, output, flag, stack.getComponents());
            }
        }
    }
}
