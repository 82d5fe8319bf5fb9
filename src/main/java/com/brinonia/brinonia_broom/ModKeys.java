/*
 * Declares five key mappings, registers them with the client, and turns key presses into packets
 * sent to the server. The mappings are static finals, so they exist before registerBindings runs.
 * onKeyInput compares each raw key event with the key currently bound to three of the mappings, so
 * a rebinding in the controls menu takes effect. It sends one packet per matching press and
 * changes no game state itself.
 */
package com.brinonia.brinonia_broom;

import com.mojang.blaze3d.platform.InputConstants;
import com.brinonia.brinonia_broom.entity.BroomEntity;
import com.brinonia.brinonia_broom.network.packet.C2SBroomActionPacket;
import com.brinonia.brinonia_broom.network.packet.C2SDismountPacket;
import com.brinonia.brinonia_broom.network.packet.C2SModKeyPacket;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.settings.KeyConflictContext;
import net.neoforged.neoforge.client.settings.KeyModifier;
import net.neoforged.neoforge.network.PacketDistributor;

import org.lwjgl.glfw.GLFW;

@EventBusSubscriber(modid = ModMain.MODID, value = Dist.CLIENT)
public class ModKeys {
    @SubscribeEvent
    public static void registerBindings(RegisterKeyMappingsEvent event) {
        // Ascend and descend are registered for the controls menu, but onKeyInput does not handle
        // them.
        event.register(keyDescend);
        event.register(keyAscend);
        event.register(keyDismount);
        event.register(keyMenu);
        event.register(keyBroomAction);
    }

    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key event) {
        var mc = Minecraft.getInstance();
        var player = mc.player;
        // Key events can arrive before a player exists, for example on the title screen.
        if (player == null) return;
        if (mc.screen != null) return; // 有界面时不处理

        // Each check below also requires GLFW_PRESS, so key repeats and releases send nothing.
        if (player.isDeadOrDying() || player.isSleeping() || player.isSpectator()) return; // 死亡、睡觉、旁观者状态不允许任何按键操作

        // 下坐扫帚
        if (event.getKey() == keyDismount.getKey().getValue() && event.getAction() == GLFW.GLFW_PRESS) {
            // A dismount packet is sent only when the player is riding a BroomEntity; a press at
            // any other time is ignored.
            if (player.getVehicle() instanceof BroomEntity broom) {
                // 向服务器发送下坐通知数据包（附带扫帚当前速度）
                var toServer = new C2SDismountPacket(
                        broom.getDeltaMovement().x(),
                        broom.getDeltaMovement().y(),
                        broom.getDeltaMovement().z());
                // The broom's current x, y and z velocity goes with the packet, in that order, so
                // the server has the speed at the moment of dismounting.
                PacketDistributor.sendToServer(toServer);
            }
        }

        // 打开扫帚GUI界面按键
        if (event.getKey() == keyMenu.getKey().getValue() && event.getAction() == GLFW.GLFW_PRESS) {
            // The menu key is sent as a MENU event with its flag set to true, whether or not the
            // player is riding.
            PacketDistributor.sendToServer(C2SModKeyPacket.pack(
                    new C2SModKeyPacket.ModKeyEvent(C2SModKeyPacket.ModKeyEvent.Type.MENU, true)));
        }

        // 扫帚动作键：客户端仅发送数据包
        if (event.getKey() == keyBroomAction.getKey().getValue() && event.getAction() == GLFW.GLFW_PRESS) {
            // The action packet carries no fields; a press sends it with no other checks.
            PacketDistributor.sendToServer(new C2SBroomActionPacket());
        }
    }

    /**
     * Each mapping only takes effect in game (KeyConflictContext.IN_GAME), needs no modifier key
     * and belongs to the brinonia_broom category.
     */
    public static final KeyMapping keyDescend = new KeyMapping(
            "key.brinonia_broom.descend", KeyConflictContext.IN_GAME, KeyModifier.NONE, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_LEFT_SHIFT, "key.categories.brinonia_broom");
    public static final KeyMapping keyAscend = new KeyMapping(
            "key.brinonia_broom.ascend", KeyConflictContext.IN_GAME, KeyModifier.NONE, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_SPACE, "key.categories.brinonia_broom");
    public static final KeyMapping keyDismount = new KeyMapping(
            "key.brinonia_broom.dismount", KeyConflictContext.IN_GAME, KeyModifier.NONE, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_C, "key.categories.brinonia_broom");
    public static final KeyMapping keyMenu = new KeyMapping(
            "key.brinonia_broom.menu", KeyConflictContext.IN_GAME, KeyModifier.NONE, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_V, "key.categories.brinonia_broom");
    public static final KeyMapping keyBroomAction = new KeyMapping(
            "key.brinonia_broom.broom_action", KeyConflictContext.IN_GAME, KeyModifier.NONE, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_R, "key.categories.brinonia_broom");
}
