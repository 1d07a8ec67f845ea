package start;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.Bootstrap;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLLoader;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.RegisterEvent;

/**
 * The start: does the host's part when a world opens, and no more. It loads the mod as Forge does,
 * fires the events Forge fires, makes a flat world with an operator player standing in it, and runs
 * the commands it is given as that player typing them.
 * <p>
 * {@code java start.Start [--config DIR] [--client] [command ...]}: with no command arguments it
 * reads one command per line of standard input.
 */
public final class Start {
    private static boolean loaded;
    private static RecipeManager recipes;

    public final MinecraftServer server = new MinecraftServer();
    public final ServerLevel level = server.overworld();
    public final ServerPlayer player;
    /** Every line of command feedback, as the player read it. */
    public final List<String> feedback = new ArrayList<>();

    private Start() {
        // Forge fires RegisterCommandsEvent whenever a server builds its command tree.
        RegisterCommandsEvent.BUS.post(new RegisterCommandsEvent(server.getCommands().getDispatcher()));
        player = new ServerPlayer(level);
        player.setPos(0.5, 0, 0.5);
    }

    /** Loads the mod once per run, then opens a new world. */
    public static synchronized Start boot(Path configDir) {
        return boot(configDir, Dist.CLIENT);
    }

    public static synchronized Start boot(Path configDir, Dist dist) {
        if (!loaded) {
            load(configDir, dist);
            loaded = true;
        }
        return new Start();
    }

    /** The data recipes of the game and the mod, read as a world loads its data packs. */
    public static RecipeManager recipes() {
        return recipes;
    }

    private static void load(Path configDir, Dist dist) {
        FMLPaths.CONFIGDIR.set(configDir);
        FMLLoader.setDist(dist);
        Bootstrap.bootStrap();
        BusGroup modBus = new BusGroup();
        FMLJavaModLoadingContext.begin(modBus);
        String id = modId();
        try {
            modClass(id).getConstructor().newInstance();
        } catch (ReflectiveOperationException exception) {
            throw new IllegalStateException("Cannot construct the mod", exception);
        }
        for (var registry : List.of(Registries.DATA_COMPONENT_TYPE, Registries.BLOCK, Registries.BLOCK_ENTITY_TYPE, Registries.ITEM,
                Registries.RECIPE_SERIALIZER, Registries.LOOT_FUNCTION_TYPE, Registries.CREATIVE_MODE_TAB))
            RegisterEvent.getBus(modBus).post(new RegisterEvent(registry));
        if (dist == Dist.CLIENT) EntityRenderersEvent.RegisterRenderers.BUS.post(new EntityRenderersEvent.RegisterRenderers());
        recipes = new RecipeManager(List.of("minecraft", id));
    }

    /** The mod id that META-INF/mods.toml declares. */
    private static String modId() {
        try (var in = Start.class.getClassLoader().getResourceAsStream("META-INF/mods.toml")) {
            return new String(in.readAllBytes()).split("modId\\s*=\\s*\"")[1].split("\"")[0];
        } catch (Exception exception) {
            throw new IllegalStateException("Cannot read mods.toml", exception);
        }
    }

    /** The class that carries @Mod with that id, found as the loader scans the mod. */
    private static Class<?> modClass(String id) {
        for (Class<?> type : ModList.annotated(Mod.class))
            if (type.getAnnotation(Mod.class).value().equals(id)) return type;
        throw new IllegalStateException("No @Mod class for " + id);
    }

    /** Types a command as the player; the command's result, or 0 when it failed. */
    public int run(String command) {
        CommandSourceStack source = new CommandSourceStack(player, player.position(), level, server, 2, this::print);
        return server.getCommands().performPrefixedCommand(source, command);
    }

    private void print(Component message) {
        feedback.add(message.getString());
        System.out.println(message.getString());
    }

    /** Runs game ticks: random ticks, the player's item use. */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) server.tickServer();
    }

    public static void main(String[] args) throws Exception {
        Path config = Path.of("run", "config");
        Dist dist = Dist.DEDICATED_SERVER;
        List<String> commands = new ArrayList<>();
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--config")) config = Path.of(args[++i]);
            else if (args[i].equals("--client")) dist = Dist.CLIENT;
            else commands.add(args[i]);
        }
        Start game = boot(config, dist);
        if (commands.isEmpty()) {
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
            for (String line; (line = in.readLine()) != null; )
                if (!line.isBlank()) commands.add(line);
        }
        for (String command : commands) {
            System.out.println("> " + command);
            game.run(command);
        }
    }
}
