// Stand-in for Minecraft's DataComponents: the vanilla component types the mod and its config name.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.alchemy.PotionContents;

public final class DataComponents {
    private DataComponents() {}

    public static final DataComponentType<Integer> MAX_STACK_SIZE = register("max_stack_size", Codec.intRange(1, 99));
    public static final DataComponentType<Rarity> RARITY = register("rarity", Codec.STRING.xmap(Rarity::valueOf, Rarity::name));
    /**
     * Only a plain string, read as a literal; the game's codec also takes full text components,
     * such as translatable ones.
     */
    public static final DataComponentType<Component> CUSTOM_NAME = register("custom_name", Codec.STRING.xmap(Component::literal, Component::getString));
    public static final DataComponentType<Boolean> FIRE_RESISTANT = register("damage_resistant", Codec.BOOL);
    public static final DataComponentType<PotionContents> POTION_CONTENTS = register("potion_contents", PotionContents.CODEC);
    // Kept by the mod's default config; no item of the stand-in carries them.
    public static final DataComponentType<List<String>> STORED_ENCHANTMENTS = register("stored_enchantments", Codec.STRING.listOf());
    public static final DataComponentType<String> INSTRUMENT = register("instrument", Codec.STRING);
    public static final DataComponentType<String> FIREWORK_EXPLOSION = register("firework_explosion", Codec.STRING);
    public static final DataComponentType<List<String>> FIREWORKS = register("fireworks", Codec.STRING.listOf());
    public static final DataComponentType<Integer> OMINOUS_BOTTLE_AMPLIFIER = register("ominous_bottle_amplifier", Codec.intRange(0, 4));
    public static final DataComponentType<List<String>> SUSPICIOUS_STEW_EFFECTS = register("suspicious_stew_effects", Codec.STRING.listOf());

    private static <T> DataComponentType<T> register(String name, Codec<T> codec) {
        return Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, Identifier.withDefaultNamespace(name),
                DataComponentType.<T>builder().persistent(codec).build());
    }
}
