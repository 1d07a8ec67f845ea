// Stand-in for Minecraft's IntegerProperty: a named block state value in a closed range.
package net.minecraft.world.level.block.state.properties;

public final class IntegerProperty {
    public final String name;
    public final int min, max;

    private IntegerProperty(String name, int min, int max) {
        this.name = name;
        this.min = min;
        this.max = max;
    }

    public static IntegerProperty create(String name, int min, int max) {
        return new IntegerProperty(name, min, max);
    }
}
