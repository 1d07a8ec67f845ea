/*
 * Registers RandomSeedFunction's map codec under "random_seed", so loot tables can name that
 * function type.
 */
package bramelix.growingitems.init;

import bramelix.growingitems.ModRegistry;
import bramelix.growingitems.world.RandomSeedFunction;

import com.mojang.serialization.MapCodec;

import java.util.function.Supplier;

public final class ModLootFunctions {
    private ModLootFunctions() {}

    public static final Supplier<MapCodec<RandomSeedFunction>> RANDOM_SEED = ModRegistry.REGISTRAR
            .lootFunction("random_seed", () -> RandomSeedFunction.MAP_CODEC);

    public static void init() {}
}
