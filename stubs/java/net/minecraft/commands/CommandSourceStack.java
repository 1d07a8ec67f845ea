// Stand-in for Minecraft's CommandSourceStack: who runs a command, where, and where its feedback goes.
package net.minecraft.commands;

import java.util.function.Consumer;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack {
    private final Vec3 position;
    private final ServerLevel level;
    private final MinecraftServer server;
    private final int permissionLevel;
    private final Consumer<Component> output;

    public CommandSourceStack(ServerPlayer player, Vec3 position, ServerLevel level, MinecraftServer server,
            int permissionLevel, Consumer<Component> output) {
        this.position = position;
        this.level = level;
        this.server = server;
        this.permissionLevel = permissionLevel;
        this.output = output;
    }

    public Vec3 getPosition() { return position; }

    public ServerLevel getLevel() { return level; }

    public MinecraftServer getServer() { return server; }

    public boolean hasPermission(int level) { return permissionLevel >= level; }

    public void sendSuccess(Supplier<Component> message, boolean broadcastToOps) {
        // The broadcast flag is ignored; Minecraft also relays such success messages to other
        // operators when it is true.
        output.accept(message.get());
    }

    public void sendFailure(Component message) {
        output.accept(message);
    }
}
