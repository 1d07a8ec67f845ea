/*
 * Mod entry point that loads the config, registers content on the mod bus and hooks global game
 * events. Loot tables receive an extra pool when ModLoot supplies one, commands are registered on
 * the dispatcher, and wandering trader offers are appended. Client-only setup runs solely on the
 * client distribution.
 */
package bramelix.growingitems;

import bramelix.growingitems.client.MainClient;
import bramelix.growingitems.command.ModCommands;
import bramelix.growingitems.config.ModConfig;
import bramelix.growingitems.world.ModLoot;
import bramelix.growingitems.world.ModTrades;

import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.village.WandererTradesEvent;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLLoader;
import net.minecraftforge.fml.loading.FMLPaths;

@Mod(Constants.MOD_ID)
public class Main {
    public Main() {
        BusGroup modBus = FMLJavaModLoadingContext.get().getModBusGroup();
        // Loaded before registry init so config values exist for everything set up after it.
        ModConfig.load(FMLPaths.CONFIGDIR.get());
        ModRegistry.init();
        ModRegistry.REGISTRAR.attach(modBus);
        LootTableLoadEvent.BUS.addListener(event -> {
            LootPool.Builder pool = ModLoot.pool(event.getName());
            // A null pool means this table gets nothing added.
            if (pool != null) event.getTable().addPool(pool.build());
        });
        RegisterCommandsEvent.BUS.addListener(event -> ModCommands.register(event.getDispatcher()));
        WandererTradesEvent.BUS.addListener(event -> {
            // The flag picks which set ModTrades returns: false fills the generic list, true the
            // rare one.
            event.getGenericTrades().addAll(ModTrades.wanderer(false));
            event.getRareTrades().addAll(ModTrades.wanderer(true));
        });
        if (FMLLoader.getDist() == Dist.CLIENT) MainClient.init();
    }
}
