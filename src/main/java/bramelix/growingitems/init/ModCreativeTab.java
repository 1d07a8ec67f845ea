/*
 * Registers one creative tab that lists every seed in SeedsInit.SEEDS, sorted by registry path,
 * and uses the first seed as its icon. The list is built inside the tab's supplier, so it reflects
 * the seeds queued by the time the tab is created. The entries are read through the holders when
 * the tab is shown.
 */
package bramelix.growingitems.init;

import bramelix.growingitems.Main;

import java.util.Comparator;
import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModCreativeTab {

    /**
     * Attached to the event bus by register below. Until then the tab supplier does not run.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, Main.MOD_ID);

    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> SEEDS_TAB = CREATIVE_MODE_TABS.register("seeds_tab", () -> {

        // Example: "apple_seed" sorts before "diamond_seed". The list is fixed once the supplier
        // has run.
        List<DeferredHolder<Item, ? extends Item>> sortedSeeds = SeedsInit.SEEDS.getEntries()
                .stream() // Convertit la collection en stream
                .sorted(Comparator.comparing(seed -> seed.getId().getPath())) // Trie par getPath()
                .toList(); // Collecte en une nouvelle liste

        return (CreativeModeTab.builder()
                .icon(() -> (new ItemStack(sortedSeeds.getFirst().get())))
                .title(Component.translatable("growingitems.minecraftItem_seeds_tab"))
                .displayItems((pParameters, pOutput) -> {

                    sortedSeeds.forEach(seed -> {
                        // The same sorted order is used, so the icon is also the first entry
                        // shown.
                        pOutput.accept(seed.get());
                    });
                })
                .build());
    });

    public static void register(IEventBus eventBus){
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
