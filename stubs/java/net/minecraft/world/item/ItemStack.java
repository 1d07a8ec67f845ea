// Stand-in for Minecraft's ItemStack: an item, a count and the components changed on it.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentGetter;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponentPatch;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.ItemLike;

import org.jspecify.annotations.Nullable;

public final class ItemStack implements DataComponentGetter {
    public static final ItemStack EMPTY = new ItemStack((Holder<Item>) null, 0, DataComponentPatch.EMPTY);

    private final @Nullable Holder<Item> item;
    private int count;
    private final Map<DataComponentType<?>, Optional<?>> patch;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this(item.asItem().builtInRegistryHolder(), count, DataComponentPatch.EMPTY);
    }

    public ItemStack(@Nullable Holder<Item> item, int count, DataComponentPatch patch) {
        this.item = item;
        this.count = count;
        this.patch = new LinkedHashMap<>(patch.changes());
    }

    public boolean isEmpty() {
        return item == null || item.value() == Items.AIR || count <= 0;
    }

    public Item getItem() {
        return isEmpty() ? Items.AIR : item.value();
    }

    public Holder<Item> typeHolder() {
        return getItem().builtInRegistryHolder();
    }

    public boolean is(Item other) {
        return getItem() == other;
    }

    public boolean is(TagKey<Item> tag) {
        return typeHolder().is(tag);
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void shrink(int amount) {
        count -= amount;
    }

    public void grow(int amount) {
        count += amount;
    }

    public int getMaxStackSize() {
        return getOrDefault(DataComponents.MAX_STACK_SIZE, 1);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> @Nullable T get(DataComponentType<? extends T> type) {
        if (patch.containsKey(type)) return (T) patch.get(type).orElse(null);
        return isEmpty() ? null : getItem().components().get(type);
    }

    public boolean has(DataComponentType<?> type) {
        return get(type) != null;
    }

    /** Sets a component; a value equal to the item's default leaves no change in the patch. */
    public <T> @Nullable T set(DataComponentType<T> type, @Nullable T value) {
        T old = get(type);
        Object prototype = getItem().components().get(type);
        if (Objects.equals(value, prototype)) patch.remove(type);
        else patch.put(type, Optional.ofNullable(value));
        return old;
    }

    public DataComponentMap getComponents() {
        return getItem().components().with(getComponentsPatch());
    }

    public DataComponentPatch getComponentsPatch() {
        return new DataComponentPatch(patch);
    }

    public Component getHoverName() {
        Component name = get(DataComponents.CUSTOM_NAME);
        return name != null ? name : getItem().getName(this);
    }

    public ItemStack copy() {
        return copyWithCount(count);
    }

    public ItemStack copyWithCount(int count) {
        return isEmpty() ? EMPTY : new ItemStack(item, count, getComponentsPatch());
    }

    public static boolean isSameItem(ItemStack a, ItemStack b) {
        return a.getItem() == b.getItem();
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        // Two empty stacks with different patches count as different here; the game treats any two
        // empty stacks as the same.
        return isSameItem(a, b) && a.getComponentsPatch().equals(b.getComponentsPatch());
    }

    @Override
    public String toString() {
        // Appends the changed components when there are any; the game's ItemStack.toString prints
        // only the count and the item.
        return getCount() + " " + getItem() + (patch.isEmpty() ? "" : " " + patch);
    }
}
