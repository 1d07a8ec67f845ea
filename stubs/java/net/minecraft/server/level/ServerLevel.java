// Stand-in for Minecraft's ServerLevel: the server's level, with game rules, players and a game tick.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gamerules.GameRules;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final GameRules gameRules = new GameRules();
    private final List<ServerPlayer> players = new ArrayList<>();

    public ServerLevel(MinecraftServer server) {
        this.server = server;
    }

    public MinecraftServer getServer() { return server; }
    public GameRules getGameRules() { return gameRules; }
    public List<ServerPlayer> players() { return players; }
    public FeatureFlagSet enabledFeatures() { return FeatureFlagSet.VANILLA; }

    public void sendParticles(ParticleTypes type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
    }

    /** One game tick: each randomly ticking block gets a random tick with chance speed / 4096, then players use items. */
    public void tick() {
        gameTime++;
        int speed = gameRules.get(GameRules.RANDOM_TICK_SPEED);
        for (BlockPos pos : List.copyOf(blocks.keySet())) {
            BlockState state = getBlockState(pos);
            if (state.isRandomlyTicking() && getRandom().nextInt(4096) < speed) state.randomTick(this, pos, getRandom());
        }
        for (ServerPlayer player : List.copyOf(players)) player.updateUsingItem();
    }
}
