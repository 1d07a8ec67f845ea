// Stand-in for Minecraft's FeatureFlagSet: the features a world has enabled.
package net.minecraft.world.flag;

import java.util.Set;

public record FeatureFlagSet(Set<String> flags) {
    /** What a world of the plain game enables. */
    public static final FeatureFlagSet VANILLA = new FeatureFlagSet(Set.of("vanilla"));

    public boolean containsAll(FeatureFlagSet other) {
        return flags.containsAll(other.flags);
    }
}
