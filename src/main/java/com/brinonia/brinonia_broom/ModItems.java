/*
 * Registers the bell, broom and pendant items and one creative tab that lists them. ModMain
 * attaches both deferred registers to the mod event bus. The tab reaches the items only through
 * their holders, inside lambdas that run after registration, because the items do not exist yet
 * while this class is initialising.
 */
package com.brinonia.brinonia_broom;

import com.brinonia.brinonia_broom.item.BellItem;
import com.brinonia.brinonia_broom.item.BroomItem;
import com.brinonia.brinonia_broom.item.MarisaPendantItem;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModItems {
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(ModMain.MODID);

    /**
     * The bell is a food that can be eaten even when the hunger bar is full, giving 1 nutrition
     * with a saturation modifier of 2.
     */
    public static final DeferredItem<Item> BELL_ITEM = ITEMS.registerItem("bell", BellItem::new, new Item.Properties()
            .food(new FoodProperties.Builder().alwaysEdible().nutrition(1).saturationModifier(2f).build()));

    /**
     * The broom and the pendant each stack to one.
     */
    public static final DeferredItem<BroomItem> BROOM_ITEM = ITEMS.registerItem("broom", BroomItem::new, new Item.Properties().stacksTo(1));

    public static final DeferredItem<MarisaPendantItem> MARISA_PENDANT_ITEM = ITEMS.registerItem("marisa_pendant", MarisaPendantItem::new, new Item.Properties().stacksTo(1));

    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, ModMain.MODID);

    /**
     * The tab title uses the translation key itemGroup.brinonia_broom; the icon is a supplier, so
     * the bell is looked up only when the tab is drawn.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> BRINONIA_BROOM_TAB = CREATIVE_MODE_TABS.register("brinonia_broom_tab", () -> CreativeModeTab.builder()
            .title(Component.translatable("itemGroup." + ModMain.MODID))
            .icon(() -> BELL_ITEM.get().getDefaultInstance())
            .displayItems((parameters, output) -> {
                // The tab shows the items in the order they are accepted here.
                output.accept(BELL_ITEM.get());
                output.accept(BROOM_ITEM.get());
                output.accept(MARISA_PENDANT_ITEM.get());
            }).build());
}
