// Stand-in for Forge's WandererTradesEvent: fired as the wandering trader's trade lists are built.
package net.minecraftforge.event.village;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraftforge.eventbus.api.bus.EventBus;

public class WandererTradesEvent {
    public static final EventBus<WandererTradesEvent> BUS = EventBus.create(WandererTradesEvent.class);
    private final List<VillagerTrades.ItemListing> generic = new ArrayList<>();
    private final List<VillagerTrades.ItemListing> rare = new ArrayList<>();

    public List<VillagerTrades.ItemListing> getGenericTrades() {
        return generic;
    }

    public List<VillagerTrades.ItemListing> getRareTrades() {
        return rare;
    }
}
