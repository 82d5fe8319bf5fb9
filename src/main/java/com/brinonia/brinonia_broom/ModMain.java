/*
 * Sets up the mod on both sides. The constructor attaches every deferred register, the packet
 * registration and the data generation listener to the mod event bus, and registers Config.SPEC as
 * a SERVER config. It also adds two game-bus listeners. One sends each logging-in ServerPlayer the
 * current config values in an S2CConfigSyncPacket. The other refreshes ClientConfigHolder from the
 * config just before a server starts.
 */
package com.brinonia.brinonia_broom;

import com.mojang.logging.LogUtils;
import com.brinonia.brinonia_broom.datagen.ModBlockStateProvider;
import com.brinonia.brinonia_broom.datagen.ModItemModelProvider;
import com.brinonia.brinonia_broom.datagen.ModRecipeProvider;
import com.brinonia.brinonia_broom.loot.ModLootModifiers;
import com.brinonia.brinonia_broom.network.PacketRegister;
import com.brinonia.brinonia_broom.network.packet.S2CConfigSyncPacket;

import java.util.concurrent.CompletableFuture;

import javax.annotation.Nonnull;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.PackOutput;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerAboutToStartEvent;

import org.slf4j.Logger;

@Mod(ModMain.MODID)
public class ModMain {
    public static final String MODID = "brinonia_broom";

    public static final Logger LOGGER = LogUtils.getLogger();

    public ModMain(@Nonnull IEventBus modEventBus, ModContainer modContainer) {
        // The registers only add entries when the mod bus fires its registry events, so each must
        // be attached here, during construction, or its holders never resolve.
        ModItems.CREATIVE_MODE_TABS.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        ModEntities.ENTITIES.register(modEventBus);
        ModParticles.PARTICLE_TYPES.register(modEventBus);
        ModMenus.MENU_TYPES.register(modEventBus);
        ModLootModifiers.GLM.register(modEventBus);

        // PacketRegister.register runs when the mod bus fires the event it takes, which declares
        // the mod's payloads.
        modEventBus.addListener(PacketRegister::register);
        // A SERVER config is stored with each world, which is why the values are sent to clients
        // below instead of each client reading its own copy.
        modContainer.registerConfig(ModConfig.Type.SERVER, Config.SPEC);

        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(this::gatherData);

        // 玩家登录时向其客户端推送服务端配置，只对 ServerPlayer 发送
        NeoForge.EVENT_BUS.addListener(
                PlayerEvent.PlayerLoggedInEvent.class, event -> {
                    Player player = event.getEntity();
                    // The listener can be handed any Player, but only a ServerPlayer has the
                    // connection the packet is sent over.
                    if (player instanceof ServerPlayer serverPlayer) {
                        // The arguments follow the same order as syncFromServer: interval, speed
                        // cap, linear factor, angular factor.
                        S2CConfigSyncPacket packet = new S2CConfigSyncPacket(
                                Config.CHECK_INTERVAL.getAsInt(),
                                Config.MAX_HORIZONTAL_SPEED.get(),
                                Config.ACC_LINEAR_FACTOR.get(),
                                Config.ACC_ANGULAR_FACTOR.get());
                        serverPlayer.connection.send(packet);
                    }
                });

        // 服务端启动时，用配置值重新初始化 ClientConfigHolder
        NeoForge.EVENT_BUS.addListener(
                ServerAboutToStartEvent.class, event -> {
                    // Covers worlds started in this process, so a single-player client uses the
                    // world's config values through ClientConfigHolder.
                    ClientConfigHolder.initFromConfig();
                });
    }

    private void commonSetup(final FMLCommonSetupEvent event) {

    }

    /**
     * Adds the data generators: block states and item models are client assets, and recipes are
     * server data.
     */
    public void gatherData(GatherDataEvent event) {
        DataGenerator generator = event.getGenerator();
        PackOutput output = generator.getPackOutput();
        ExistingFileHelper existingFileHelper = event.getExistingFileHelper();
        CompletableFuture<HolderLookup.Provider> lookupProvider = event.getLookupProvider();
        // These providers run only during data generation. Models are client data, recipes
        // server data.
        generator.addProvider(event.includeClient(), new ModBlockStateProvider(output, MODID, existingFileHelper));
        generator.addProvider(event.includeClient(), new ModItemModelProvider(output, MODID, existingFileHelper));
        generator.addProvider(event.includeServer(), new ModRecipeProvider(output, lookupProvider));
    }
}
