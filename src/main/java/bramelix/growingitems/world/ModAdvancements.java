/*
 * Awards advancements by the id main/<name> through their single criterion done. The harvest
 * method uses the harvested target's tier and soil, whether an extra seed dropped, and the item's
 * namespace to decide which of these advancements a harvest earns.
 */
package bramelix.growingitems.world;

import bramelix.growingitems.Constants;
import bramelix.growingitems.crop.Growth;
import bramelix.growingitems.crop.Soil;
import bramelix.growingitems.crop.Tier;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStackTemplate;

import org.jspecify.annotations.Nullable;

/** Advancement grants for gameplay events, all under the {@code main/} path. */
public final class ModAdvancements {
    private ModAdvancements() {}

    /**
     * Does nothing for non-players, for players outside a server level, or when no advancement
     * with that id is loaded, so a missing advancement file is silently skipped.
     */
    public static void grant(@Nullable Entity entity, String name) {
        if (entity instanceof ServerPlayer player && player.level() instanceof ServerLevel level) {
            AdvancementHolder holder = level.getServer().getAdvancements()
                    .get(Constants.id("main/" + name));
            if (holder != null) {
                player.getAdvancements().award(holder, "done");
            }
        }
    }

    /** Grants the harvest advancements that apply to a harvested target. */
    public static void harvested(@Nullable Entity entity, ItemStackTemplate target, boolean extraSeed) {
        // Non-players stop here, before the target's tier and soil are looked up.
        if (!(entity instanceof ServerPlayer)) {
            return;
        }
        grant(entity, "harvest");
        Tier tier = Growth.tier(target);
        // The comparison uses enum declaration order, so every tier declared at or after RARE
        // earns harvest_rare.
        if (tier.ordinal() >= Tier.RARE.ordinal()) {
            grant(entity, "harvest_rare");
        }
        if (tier == Tier.LEGENDARY) {
            grant(entity, "harvest_legendary");
        }
        Soil soil = Growth.soil(target);
        if (soil == Soil.NETHER || soil == Soil.END) {
            grant(entity, "special_soil");
        }
        if (extraSeed) {
            grant(entity, "extra_seed");
        }
        // Items registered under any namespace other than minecraft, including this mod's own,
        // count as modded.
        if (!BuiltInRegistries.ITEM.getKey(target.item().value()).getNamespace().equals("minecraft")) {
            grant(entity, "modded");
        }
    }
}
