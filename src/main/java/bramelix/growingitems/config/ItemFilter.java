/*
 * Turns a list of config strings into three sets of rules: item ids, item tags and mod namespaces.
 * An item matches if any single rule covers it. The constructor sorts each entry by its first
 * character. matches checks the item's id and namespace first and the tags after them.
 */
package bramelix.growingitems.config;

import bramelix.growingitems.Constants;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

/** An item list from the config: item ids, "#tag" item tags and "@mod" whole mods. */
public final class ItemFilter {

	/**
	 * Has no entries, so it matches no item; used before the config has been read.
	 */
	public static final ItemFilter EMPTY = new ItemFilter(List.of());

	private final Set<Identifier> items = new HashSet<>();
	private final List<TagKey<Item>> tags = new ArrayList<>();
	private final Set<String> mods = new HashSet<>();

	public ItemFilter(List<String> entries) {
		for (String entry : entries) {
			// Whitespace around an entry is removed before its prefix is checked, so "
			// #minecraft:logs" still counts as a tag.
			String value = entry.strip();
			if (value.startsWith("@")) {
				// "@othermod" stores "othermod" without parsing it, and it matches items whose id
				// namespace equals it exactly.
				mods.add(value.substring(1));
				continue;
			}

			boolean tag = value.startsWith("#");
			// The "#" is stripped before parsing, so "#minecraft:logs" and "minecraft:logs" parse
			// to the same id but go to different sets.
			Identifier id = Identifier.tryParse(tag ? value.substring(1) : value);
			// tryParse gives null for text that is not a valid id; such an entry is logged and
			// skipped, and the rest still load.
			if (id == null) {
				Constants.LOG.warn("Invalid item list entry '{}' in the config", entry);
				continue;
			}
			if (tag) {
				tags.add(TagKey.create(Registries.ITEM, id));
			} else {
				items.add(id);
			}
		}
	}

	public boolean isEmpty() {
		return items.isEmpty() && tags.isEmpty() && mods.isEmpty();
	}

	public boolean matches(Holder<Item> item) {
		// An empty filter answers false at once, without looking up the key or any tags.
		if (isEmpty()) {
			return false;
		}

		// A holder with no registry key gives a null id, so only tag rules can match it.
		Identifier id = item.unwrapKey().map(key -> key.identifier()).orElse(null);
		if (id != null && (items.contains(id) || mods.contains(id.getNamespace()))) {
			return true;
		}
		// Tags are tried one by one until the first one that holds the item.
		for (TagKey<Item> tag : tags) {
			if (item.is(tag)) {
				return true;
			}
		}
		return false;
	}
}
