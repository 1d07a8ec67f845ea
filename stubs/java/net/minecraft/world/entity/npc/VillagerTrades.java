// Stand-in for Minecraft's VillagerTrades: the trade listing type a merchant builds its offers from.
package net.minecraft.world.entity.npc;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.trading.MerchantOffer;

import org.jspecify.annotations.Nullable;

public final class VillagerTrades {
    private VillagerTrades() {}

    @FunctionalInterface
    public interface ItemListing {
        @Nullable MerchantOffer getOffer(Entity trader, RandomSource random);
    }
}
