// Stand-in for Minecraft's MinecraftServer: one overworld, its commands and the advancements from the data.
package net.minecraft.server;

import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;

public class MinecraftServer {
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();
    private final Commands commands = new Commands();
    private final ServerLevel overworld = new ServerLevel(this);

    public ServerAdvancementManager getAdvancements() { return advancements; }
    public Commands getCommands() { return commands; }
    public ServerLevel overworld() { return overworld; }

    public void tickServer() {
        overworld.tick();
    }
}
