// Stand-in for Forge's FMLJavaModLoadingContext: the mod being constructed and its bus group.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.bus.BusGroup;

public final class FMLJavaModLoadingContext {
    private static FMLJavaModLoadingContext current;
    private final BusGroup modBusGroup;

    private FMLJavaModLoadingContext(BusGroup modBusGroup) {
        this.modBusGroup = modBusGroup;
    }

    /** The loader's part: the context of the mod it is about to construct. */
    public static void begin(BusGroup modBusGroup) {
        current = new FMLJavaModLoadingContext(modBusGroup);
    }

    public static FMLJavaModLoadingContext get() {
        return current;
    }

    public BusGroup getModBusGroup() {
        return modBusGroup;
    }
}
