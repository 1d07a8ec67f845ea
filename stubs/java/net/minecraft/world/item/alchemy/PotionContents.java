// Stand-in for Minecraft's PotionContents: the effect a potion carries, shown in its tooltip.
package net.minecraft.world.item.alchemy;

import com.mojang.serialization.Codec;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponentGetter;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipProvider;

/**
 * Holds a single effect name as text, where Minecraft's record holds an optional potion, a custom
 * colour and custom effects.
 */
public record PotionContents(String effect) implements TooltipProvider {
    public static final Codec<PotionContents> CODEC = Codec.STRING.xmap(PotionContents::new, PotionContents::effect);

    @Override
    public void addToTooltip(Item.TooltipContext context, Consumer<Component> output, TooltipFlag flag, DataComponentGetter components) {
        // Writes one blue line with no duration or level, where Minecraft also shows durations and
        // colours harmful effects red.
        output.accept(Component.translatable("effect.minecraft." + effect).withStyle(ChatFormatting.BLUE));
    }
}
