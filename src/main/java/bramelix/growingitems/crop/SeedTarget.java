/*
 * Names an item plus a component patch that a seed grows into, with a codec for saved data and one
 * for the network, and builds fresh stacks from it. As a record it compares by both parts, so it
 * can serve as a map key.
 */
package bramelix.growingitems.crop;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentPatch;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public record SeedTarget(Holder<Item> item, DataComponentPatch components) {
    public static final Codec<SeedTarget> CODEC = RecordCodecBuilder.create(i -> i.group(
            BuiltInRegistries.ITEM.holderByNameCodec().fieldOf("id").forGetter(SeedTarget::item),
            DataComponentPatch.CODEC.optionalFieldOf("components", DataComponentPatch.EMPTY).forGetter(SeedTarget::components)
    ).apply(i, SeedTarget::new));

    public static final StreamCodec<RegistryFriendlyByteBuf, SeedTarget> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.holderRegistry(Registries.ITEM), SeedTarget::item,
            DataComponentPatch.STREAM_CODEC, SeedTarget::components,
            SeedTarget::new
    );

    /**
     * Shortcut for a plain registered item with no component changes.
     */
    public SeedTarget(Item item) {
        this(item.builtInRegistryHolder(), DataComponentPatch.EMPTY);
    }

    /**
     * Returns a new single-item stack on every call.
     */
    public ItemStack create() {
        return new ItemStack(item, 1, components);
    }

    public boolean is(TagKey<Item> tag) {
        return item.is(tag);
    }

    /**
     * Matches by item identity only, ignoring the component patch.
     */
    public boolean is(Item other) {
        return item.value() == other;
    }
}
