// Stand-in for Minecraft's GameRules: the rule values of a level.
package net.minecraft.world.level.gamerules;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.server.MinecraftServer;

public class GameRules {
    public static final GameRule<Integer> RANDOM_TICK_SPEED = new GameRule<>("random_tick_speed", 3);
    private final Map<GameRule<?>, Object> values = new HashMap<>();

    public record GameRule<T>(String id, T defaultValue) {
    }

    /**
     * The server argument is ignored in this stub, while Minecraft's GameRules uses it to tell the
     * server that a rule changed.
     */
    public <T> void set(GameRule<T> rule, T value, MinecraftServer server) {
        values.put(rule, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(GameRule<T> rule) {
        return (T) values.getOrDefault(rule, rule.defaultValue());
    }
}
