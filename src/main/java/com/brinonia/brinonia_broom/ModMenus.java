/*
 * Registers the broom's menu type through a DeferredRegister that ModMain attaches to the mod
 * event bus.
 */
package com.brinonia.brinonia_broom;

import com.brinonia.brinonia_broom.gui.BroomMenu;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModMenus {
    public static final DeferredRegister<MenuType<?>> MENU_TYPES =
            DeferredRegister.create(BuiltInRegistries.MENU, ModMain.MODID);

    /**
     * IMenuTypeExtension.create supplies the extra buffer the server writes when opening the menu,
     * so the client builds BroomMenu from that buffer.
     */
    public static final Supplier<MenuType<BroomMenu>> BROOM_MENU =
            MENU_TYPES.register("broom_menu",
                    () -> IMenuTypeExtension.create(
                            (containerId, playerInv, buf) -> new BroomMenu(containerId, playerInv, buf)));
}
