// Stand-in for Jade itself: loads the @WailaPlugin classes and builds the tooltip of the block looked at.
package snownee.jade.impl;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.fml.ModList;
import snownee.jade.api.*;
import snownee.jade.api.config.IPluginConfig;

public final class JadeHost implements IWailaClientRegistration {
    private final Map<IBlockComponentProvider, Class<? extends Block>> providers = new LinkedHashMap<>();

    /** Finds the plug-ins by their annotation in the loader's scan and lets them register. */
    public static JadeHost load() throws Exception {
        JadeHost host = new JadeHost();
        for (Class<?> type : ModList.annotated(WailaPlugin.class))
            ((IWailaPlugin) type.getConstructor().newInstance()).registerClient(host);
        return host;
    }

    public void registerBlockComponent(IBlockComponentProvider provider, Class<? extends Block> block) {
        providers.put(provider, block);
    }

    /** The lines that the providers for the block at pos give. */
    public List<Component> tooltip(Level level, BlockPos pos) {
        Block block = level.getBlockState(pos).getBlock();
        BlockAccessor accessor = new BlockAccessor() {
            public BlockEntity getBlockEntity() { return level.getBlockEntity(pos); }
            public Level getLevel() { return level; }
        };
        List<Component> lines = new ArrayList<>();
        providers.forEach((provider, type) -> {
            if (type.isInstance(block)) provider.appendTooltip(lines::add, accessor, new IPluginConfig() {});
        });
        return lines;
    }
}
