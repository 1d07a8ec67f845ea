/*
 * Checks that both platform registrars put entries into the built-in registries under the mod's
 * namespace. Entries.register asks a registrar for one entry of each kind under a name prefix.
 * assertRegistered then checks that each supplier returns the very object the registry holds under
 * that name, and that the registered tab lists its emerald. The NeoForge registrar fills its
 * suppliers only after it is attached to a bus and a RegisterEvent for each registry is posted,
 * while the Fabric one needs no event.
 */
package bramelix.growingitems.platform;

import static org.junit.jupiter.api.Assertions.*;

import bramelix.growingitems.TestGame;
import bramelix.growingitems.Constants;
import bramelix.growingitems.crop.BlankSeedItem;
import bramelix.growingitems.crop.ItemCropBlock;
import bramelix.growingitems.init.ModRecipes;
import bramelix.growingitems.world.RandomSeedFunction;

import com.mojang.serialization.Codec;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;


class RegistrarsTest {
    /** One entry of each kind, given to a registrar under names that start with the prefix. */
    record Entries(Supplier<BlankSeedItem> item, Supplier<ItemCropBlock> block, Supplier<DataComponentType<Integer>> component,
            Supplier<?> serializer, Supplier<?> lootFunction, Supplier<CreativeModeTab> tab) {
        /**
         * The block's properties carry the same id as the name it is registered under.
         */
        static Entries register(Registrar registrar, String prefix) {
            return new Entries(
                    registrar.item(prefix + "item", () -> new BlankSeedItem(new Item.Properties())),
                    registrar.block(prefix + "block", () -> new ItemCropBlock(BlockBehaviour.Properties.of()
                            .setId(ResourceKey.create(Registries.BLOCK, Constants.id(prefix + "block"))))),
                    registrar.component(prefix + "component", () -> DataComponentType.<Integer>builder().persistent(Codec.INT).build()),
                    registrar.recipeSerializer(prefix + "recipe", ModRecipes.ITEM_SEED::get),
                    registrar.lootFunction(prefix + "loot", () -> RandomSeedFunction.MAP_CODEC),
                    registrar.creativeTab(prefix + "tab", new CreativeTabSpec(Component.literal("Tab"), () -> new ItemStack(Items.DIAMOND),
                            (flags, output) -> output.accept(new ItemStack(Items.EMERALD)))));
        }

        void assertRegistered(String prefix) {
            assertSame(item.get(), BuiltInRegistries.ITEM.getValue(Constants.id(prefix + "item")));
            assertSame(block.get(), BuiltInRegistries.BLOCK.getValue(Constants.id(prefix + "block")));
            assertSame(component.get(), BuiltInRegistries.DATA_COMPONENT_TYPE.getValue(Constants.id(prefix + "component")));
            assertSame(serializer.get(), BuiltInRegistries.RECIPE_SERIALIZER.getValue(Constants.id(prefix + "recipe")));
            assertSame(lootFunction.get(), BuiltInRegistries.LOOT_FUNCTION_TYPE.getValue(Constants.id(prefix + "loot")));
            assertSame(tab.get(), BuiltInRegistries.CREATIVE_MODE_TAB.getValue(Constants.id(prefix + "tab")));
            List<ItemStack> contents = tab.get().buildContents(new CreativeModeTab.ItemDisplayParameters(FeatureFlagSet.VANILLA, true));
            // The tab's display callback puts an emerald first, which shows the spec's contents
            // reached the registered tab.
            assertSame(Items.EMERALD, contents.getFirst().getItem());
        }
    }

    @BeforeAll
    static void boot() throws Exception {
        TestGame.boot();
    }

    @Test
    void neoForgeRegistersEachEntryWhenTheRegistryEventReachesTheModBus() {
        // These entries go to a registrar that is never attached, to show that nothing leaks from
        // it.
        Entries elsewhere = Entries.register(new NeoForgeRegistrar(), "neoforge_");
        Registrar registrar = new NeoForgeRegistrar();
        Entries attached = Entries.register(registrar, "neo_");
        IEventBus bus = BusBuilder.builder().build();
        registrar.attach(bus);
        // Before any event is posted, reading a supplier throws IllegalStateException.
        assertThrows(IllegalStateException.class, attached.item()::get);
        // One RegisterEvent is posted per registry kind, in this order, on the bus the registrar
        // is attached to.
        for (ResourceKey<? extends Registry<?>> key : List.of(Registries.DATA_COMPONENT_TYPE, Registries.BLOCK, Registries.ITEM,
                Registries.RECIPE_SERIALIZER, Registries.LOOT_FUNCTION_TYPE, Registries.CREATIVE_MODE_TAB))
            bus.post(new RegisterEvent(key));
        attached.assertRegistered("neo_");
        assertThrows(IllegalStateException.class, elsewhere.item()::get, "a register never attached stays empty");
        // The unattached registrar's item never reaches the item registry.
        assertFalse(BuiltInRegistries.ITEM.containsKey(Constants.id("neoforge_item")));
    }

    @Test
    void fabricRegistersEachEntryAtOnce() {
        // Fabric entries are checked straight after registering, with no bus or event in between.
        Entries.register(new FabricRegistrar(), "fabric_").assertRegistered("fabric_");
    }
}
