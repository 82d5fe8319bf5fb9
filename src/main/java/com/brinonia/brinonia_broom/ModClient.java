/*
 * Wires up the client side of the mod: the config screen, the model layers, entity and item
 * renderers, the particle provider, the shaders, the menu screen, the HUD overlay and trail
 * cleanup. The constructor runs when the client mod loads. Each static handler is discovered by
 * the event bus and runs when NeoForge fires the matching registration or game event, so none of
 * them is called directly.
 */
package com.brinonia.brinonia_broom;

import com.brinonia.brinonia_broom.client.NitrogenBarOverlay;
import com.brinonia.brinonia_broom.client.particle.StarParticleProvider;
import com.brinonia.brinonia_broom.client.render.BroomEntityModel;
import com.brinonia.brinonia_broom.client.render.BroomEntityRenderer;
import com.brinonia.brinonia_broom.client.render.BroomItemRenderer;
import com.brinonia.brinonia_broom.client.render.LanternPendantModel;
import com.brinonia.brinonia_broom.client.render.MarisaPendantModel;
import com.brinonia.brinonia_broom.compat.lambdynlights.LambDynLightsCompat;
import com.brinonia.brinonia_broom.entity.BroomEntity;
import com.brinonia.brinonia_broom.gui.BroomScreen;
import com.brinonia.brinonia_broom.util.TrailManager;

import java.io.IOException;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.client.event.RegisterShadersEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.event.entity.EntityLeaveLevelEvent;

// This class will not load on dedicated servers. Accessing client side code from here is safe.
@Mod(value = ModMain.MODID, dist = Dist.CLIENT)
// You can use SubscribeEvent and let the Event Bus discover methods to call
@EventBusSubscriber(modid = ModMain.MODID, value = Dist.CLIENT)
public class ModClient {
    public ModClient(ModContainer container) {
        // Uses NeoForge's generated ConfigurationScreen, which lists the config specs this mod
        // container has registered.
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
    }

    @SubscribeEvent
    static void onClientSetup(FMLClientSetupEvent event) {
        ModMain.LOGGER.info("HELLO FROM CLIENT SETUP");
        ModMain.LOGGER.info("MINECRAFT NAME >> {}", Minecraft.getInstance().getUser().getName());
        // enqueueWork defers LambDynLightsCompat.init to the main thread after the parallel setup
        // phase.
        event.enqueueWork(LambDynLightsCompat::init);
    }

    @SubscribeEvent
    public static void onRegisterLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // Each layer location must be registered here so that renderers can bake the matching
        // model from it when they are created.
        event.registerLayerDefinition(BroomEntityModel.LAYER_LOCATION, BroomEntityModel::createBodyLayer);
        event.registerLayerDefinition(MarisaPendantModel.LAYER_LOCATION, MarisaPendantModel::createBodyLayer);
        event.registerLayerDefinition(LanternPendantModel.LAYER_LOCATION, LanternPendantModel::createBodyLayer);
    }

    @SubscribeEvent
    public static void onRegisterClientExtensions(RegisterClientExtensionsEvent event) {
        // The anonymous extension holds one renderer, creates it the first time it is asked for
        // one and reuses that instance afterwards.
        event.registerItem(new IClientItemExtensions() {
            private BlockEntityWithoutLevelRenderer renderer;
            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                if (renderer == null) {
                    renderer = new BroomItemRenderer();
                }
                return renderer;
            }
        }, ModItems.BROOM_ITEM.get());
    }

    @SubscribeEvent
    public static void onRegisterEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntities.BROOM_ENTITY.get(), BroomEntityRenderer::new);
    }

    @SubscribeEvent
    public static void onRenderHUD(RenderGuiEvent.Post event) {
        // Runs after the vanilla HUD has drawn each frame; the partial tick is passed through so
        // the overlay can interpolate between ticks.
        NitrogenBarOverlay.render(event.getGuiGraphics(), event.getPartialTick());
    }

    @SubscribeEvent
    public static void registerParticleProviders(RegisterParticleProvidersEvent event) {
        // registerSpriteSet hands StarParticleProvider the sprite set loaded for the star particle
        // type.
        event.registerSpriteSet(ModParticles.STAR_PARTICLE.get(), StarParticleProvider::new);
    }

    @SubscribeEvent
    public static void onRegisterShaders(RegisterShadersEvent event) throws IOException {
        // An IOException thrown while the shader loads propagates out of this handler.
        ModShaders.registerShaders(event);
    }

    @SubscribeEvent
    public static void onRegisterScreens(RegisterMenuScreensEvent event) {
        // The screen factory receives the client-side menu that BroomMenu builds and wraps it in a
        // BroomScreen.
        event.register(ModMenus.BROOM_MENU.get(),
                (menu, inventory, title) -> new BroomScreen(menu, inventory, title));
    }

    @SubscribeEvent
    public static void onEntityLeave(EntityLeaveLevelEvent event) {
        // Trails are stored under the entity id, so the trail for a broom that leaves the level is
        // dropped here; without this, its entry would stay in TrailManager.
        if (event.getEntity() instanceof BroomEntity) {
            TrailManager.removeTrail(event.getEntity().getId());
        }
    }
}
