/*
 * Registers two item data component types: "grows", which holds the template a seed will grow, and
 * "water", which holds a watering can's water amount.
 */
package bramelix.growingitems.init;

import bramelix.growingitems.ModRegistry;

import com.mojang.serialization.Codec;

import java.util.function.Supplier;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.world.item.ItemStackTemplate;

/**
 * Both types are saved with a codec and also synced to clients, so their values survive saving and
 * appear on the client.
 */
public final class ModComponents {
    private ModComponents() {}

    /**
     * The stack a seed grows, stored as an `ItemStackTemplate` (which can carry components).
     */
    public static final Supplier<DataComponentType<ItemStackTemplate>> GROWS = ModRegistry.REGISTRAR
            .component("grows",
                    () -> DataComponentType.<ItemStackTemplate>builder()
                            .persistent(ItemStackTemplate.CODEC)
                            .networkSynchronized(ItemStackTemplate.STREAM_CODEC)
                            .build());

    /** Water a watering can carries. */
    public static final Supplier<DataComponentType<Integer>> WATER = ModRegistry.REGISTRAR
            .component("water",
                    () -> DataComponentType.<Integer>builder()
                            .persistent(Codec.intRange(0, Integer.MAX_VALUE))
                            .networkSynchronized(ByteBufCodecs.VAR_INT)
                            .build());

    /**
     * Calling this loads the class, which runs both registrations. The saved "water" codec accepts
     * only values from 0 upward, while the network codec is a plain variable-length int with no
     * range limit.
     */
    public static void init() {}
}
