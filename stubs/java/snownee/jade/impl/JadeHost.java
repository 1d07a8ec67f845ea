// Stand-in for Jade itself: loads the @WailaPlugin classes and builds the tooltip of the block looked at.
package snownee.jade.impl;

import java.util.ArrayList;
import java.util.List;
import mezz.jei.library.JeiHost;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import snownee.jade.api.*;
import snownee.jade.api.config.IPluginConfig;

public final class JadeHost implements IWailaClientRegistration {
    private final List<Class<? extends Block>> blocks = new ArrayList<>();
    private final List<IBlockComponentProvider> providers = new ArrayList<>();

    /** Finds the plug-ins under a package by their annotation and lets them register. */
    public static JadeHost load(String pkg) throws Exception {
        JadeHost host = new JadeHost();
        for (Class<?> type : JeiHost.annotated(pkg, WailaPlugin.class)) {
            ((IWailaPlugin) type.getConstructor().newInstance()).registerClient(host);
        }
        return host;
    }

    public void registerBlockComponent(IBlockComponentProvider provider, Class<? extends Block> block) {
        blocks.add(block);
        providers.add(provider);
    }

    /** The lines the providers of the block at pos give. */
    public List<Component> tooltip(Level level, BlockPos pos) {
        Block block = level.getBlockState(pos).getBlock();
        BlockAccessor accessor = new BlockAccessor() {
            public BlockEntity getBlockEntity() { return level.getBlockEntity(pos); }
            public Level getLevel() { return level; }
        };
        List<Component> lines = new ArrayList<>();
        for (int i = 0; i < providers.size(); i++) {
            if (blocks.get(i).isInstance(block)) providers.get(i).appendTooltip(lines::add, accessor, new IPluginConfig() {});
        }
        return lines;
    }
}
