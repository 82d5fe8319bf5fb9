/*
 * Plain item whose only behavior is two fixed translated tooltip lines, both styled italic and
 * gray (RGB 0x808080).
 */
package com.brinonia.brinonia_broom.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import org.jetbrains.annotations.NotNull;

public class MarisaPendantItem extends Item {

    public MarisaPendantItem(Properties properties) {
        super(properties);
    }

    @Override
    public void appendHoverText(@NotNull ItemStack stack, @NotNull TooltipContext context, @NotNull List<Component> tooltipComponents, @NotNull TooltipFlag tooltipFlag) {
        // Neither the stack nor the tooltip flag is read, so every pendant shows the same two
        // lines in this order.
        tooltipComponents.add(Component.translatable("item.brinonia_broom.marisa_pendant.tooltip_1").setStyle(Style.EMPTY.withItalic(true).withColor(0x808080)));
        tooltipComponents.add(Component.translatable("item.brinonia_broom.marisa_pendant.tooltip_2").setStyle(Style.EMPTY.withItalic(true).withColor(0x808080)));
    }

}
