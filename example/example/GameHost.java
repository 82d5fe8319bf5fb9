/*
 * Runs the broom mod without a real game, driven by a text script. It loads the mod into the mod
 * and game event buses, builds a fresh world with a stone floor and one player, and then turns
 * each input line into an action on the server player, the client player, or both. The server copy
 * `player` and the client copy `mc.player` are kept in step by hand: commands that move the
 * player, toggle sneaking or select a slot change both. Each command that completes ends with
 * server.sendChanges(). run clears the shared output buffer, dispatches through command, and
 * returns only what that one command printed.
 */
package example;

import com.brinonia.brinonia_broom.ModMain;
import com.brinonia.brinonia_broom.ModShaders;
import com.brinonia.brinonia_broom.entity.BroomEntity;
import com.brinonia.brinonia_broom.network.packet.C2SModKeyPacket;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import dev.lambdaurora.lambdynlights.api.entity.luminance.EntityLuminance;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.User;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.DataGenerator;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.ResourceProvider;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ConfigTracker;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.client.event.RegisterShadersEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.CommonHooks;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerAboutToStartEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.NetworkRegistry;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * The host's part, as NeoForge and the game would do it: loads the mod on a client with an integrated server, then
 * runs one player's actions typed as commands, one a line. The mod can be loaded once per JVM; each world is new.
 */
public class GameHost {
    public static final String MODID = ModMain.MODID;
    /**
     * Set by loadMod and never cleared, so it is also the flag that limits loading to the first
     * GameHost. The config and datagen commands use it as the mod container.
     */
    private static ModContainer mod;
    /**
     * Reuses the client singleton when one exists, so every host in the process shares one client
     * and its options, particle engine and sound manager.
     */
    public final Minecraft mc = Minecraft.getInstance() != null ? Minecraft.getInstance() : new Minecraft(new User("Dev"));
    public IntegratedServer server;
    /**
     * Server-side player; mc.player is its client-side copy.
     */
    public ServerPlayer player;
    /**
     * Collects print output for the command now running. It is emptied at the start of every run,
     * so one command's output never shows up in the next command's result.
     */
    private final StringBuilder out = new StringBuilder();

    /** Loads the mod (the first time only) and starts a new world in the folder with the player logged in. */
    public GameHost(Path worldFolder, boolean withLambDynLights) throws Exception {
        // Later hosts skip loading and build their world on the registries, listeners and key
        // mappings set up by the first host.
        if (mod == null) loadMod(withLambDynLights);
        server = new IntegratedServer(mc, worldFolder);
        // Server configs come from this world's own serverconfig folder and are loaded before
        // ServerAboutToStartEvent is posted, so that event's listeners already see them.
        ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.SERVER, worldFolder.resolve("serverconfig"));
        NeoForge.EVENT_BUS.post(new ServerAboutToStartEvent(server));
        player = server.placeNewPlayer("Dev");
        // A floor of stone at y = 63, on both sides.
        for (int x = -32; x <= 32; x++) {
            for (int z = -32; z <= 32; z++) {
                // A 65 by 65 square (x and z from -32 to 32, 4225 blocks), set on both the server
                // and client levels through setBlock.
                setBlock(new BlockPos(x, 63, z), Blocks.STONE);
            }
        }
        // Puts the player on top of the floor at y 64, in the middle of block (0, 0). Both copies
        // are moved because positions are mirrored by hand.
        player.teleportTo(0.5, 64, 0.5);
        mc.player.teleportTo(0.5, 64, 0.5);
        // Posted only after the player is placed and moved, so login listeners see the final
        // position.
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        server.sendChanges();
    }

    private void loadMod(boolean withLambDynLights) throws Exception {
        // Reading these static fields forces their classes to initialise. Vanilla items, blocks,
        // entity types and the loot modifier serializer registry then exist before the mod
        // registers against them.
        Items.AIR.getClass();
        Blocks.AIR.getClass();
        EntityType.ITEM.getClass();
        NeoForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS.getClass();
        mod = new ModContainer(MODID);
        List<ModContainer> mods = new ArrayList<>(List.of(mod));
        // An empty container for lambdynlights. With it, ModList reports that mod as loaded and
        // the light command asks its API for luminance instead of printing 0.
        if (withLambDynLights) mods.add(new ModContainer("lambdynlights"));
        ModList.get().setLoadedMods(mods);
        IEventBus modBus = mod.getEventBus();
        // As FML does: construct the @Mod classes for the client, then register the @EventBusSubscriber classes.
        for (Class<?> c : modClasses()) {
            Mod entry = c.getAnnotation(Mod.class);
            if (entry != null && Arrays.asList(entry.dist()).contains(Dist.CLIENT)) {
                // Uses the first public constructor and fills each parameter by its type:
                // IEventBus gets modBus, ModContainer gets mod, and any other type gets
                // Dist.CLIENT. For example, a constructor (IEventBus, ModContainer) receives
                // (modBus, mod).
                Constructor<?> constructor = c.getConstructors()[0];
                Object[] args = Arrays.stream(constructor.getParameterTypes()).map(t -> t == IEventBus.class ? modBus : t == ModContainer.class ? mod : Dist.CLIENT).toArray();
                constructor.newInstance(args);
            }
        }
        // Runs as a second pass, so every @Mod constructor has run before any subscriber is wired.
        // Only static methods qualify, because addListener invokes them with no receiver.
        for (Class<?> c : modClasses()) {
            EventBusSubscriber subscriber = c.getAnnotation(EventBusSubscriber.class);
            if (subscriber != null && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                for (Method m : c.getDeclaredMethods()) {
                    if (m.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(m.getModifiers())) addListener(modBus, m);
                }
            }
        }
        // Posts one RegisterEvent per built-in registry, so the mod's entries for each registry
        // are added.
        for (Registry<?> registry : BuiltInRegistries.REGISTRY) modBus.post(new RegisterEvent(registry));
        // Registries are filled first, so the payload, key, renderer, particle, shader and menu
        // events that follow can refer to registered entries.
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new RegisterKeyMappingsEvent(mc.options));
        modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions());
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
        modBus.post(new RegisterClientExtensionsEvent());
        modBus.post(new RegisterParticleProvidersEvent(mc.particleEngine));
        modBus.post(new RegisterShadersEvent(ResourceProvider.CLASSPATH));
        modBus.post(new RegisterMenuScreensEvent());
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new FMLClientSetupEvent());
    }

    /** Each listener goes on the bus its event belongs to: mod-bus events on the mod's bus, the rest on the game bus. */
    @SuppressWarnings("unchecked")
    private static void addListener(IEventBus modBus, Method m) {
        // A listener must take its event as the first parameter. That parameter's class decides
        // which events it receives and which bus it joins.
        Class<Event> type = (Class<Event>) m.getParameterTypes()[0];
        SubscribeEvent annotation = m.getAnnotation(SubscribeEvent.class);
        // Lets the reflective call reach listener methods that are not public.
        m.setAccessible(true);
        (IModBusEvent.class.isAssignableFrom(type) ? modBus : NeoForge.EVENT_BUS).addListener(annotation.priority(), annotation.receiveCanceled(), type, event -> {
            try {
                m.invoke(null, event);
            } catch (ReflectiveOperationException e) {
                // Unwraps the listener's own exception as the cause. The result is a
                // RuntimeException, so run prints it as an error line.
                throw new IllegalStateException("Listener " + m + " failed", e.getCause());
            }
        });
    }

    /** The mod's classes, found in the classes folder that holds ModMain. */
    private static List<Class<?>> modClasses() throws Exception {
        // The code source must be a folder, because the walk below resolves the package path
        // inside it.
        URL location = ModMain.class.getProtectionDomain().getCodeSource().getLocation();
        File root = new File(location.toURI());
        String base = ModMain.class.getPackageName().replace('.', '/');
        List<String> names;
        try (Stream<Path> files = Files.walk(root.toPath().resolve(base))) {
            // Turns each path into a relative name with forward slashes on any platform, for
            // example com/brinonia/brinonia_broom/ModMain.class.
            names = files.map(p -> root.toPath().relativize(p).toString().replace(File.separatorChar, '/')).toList();
        }
        List<Class<?>> classes = new ArrayList<>();
        for (String name : names) {
            // Mixin classes are applied by Mixin, never loaded as classes of their own.
            if (name.endsWith(".class") && !name.contains("$") && !name.contains("/mixin/")) {
                // Drops the 6-character ".class" suffix and turns slashes into dots.
                // initialize=false loads each class without running its static initialiser.
                classes.add(Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, GameHost.class.getClassLoader()));
            }
        }
        return classes;
    }

    /**
     * --world <folder> uses that folder instead of the new temporary one, and --lambdynlights adds
     * that mod's container. The registry listing is printed first, then each stdin line is echoed
     * and run until input ends or a line reads quit.
     */
    public static void main(String[] args) throws Exception {
        List<String> flags = Arrays.asList(args);
        Path world = Files.createTempDirectory("brinonia_broom-world");
        int i = flags.indexOf("--world");
        // A folder path must follow --world.
        if (i >= 0) world = Path.of(flags.get(i + 1));
        GameHost host = new GameHost(world, flags.contains("--lambdynlights"));
        System.out.print(host.run("registry"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // The line is trimmed before the comparison, so " quit " also ends the loop.
        for (String line = in.readLine(); line != null && !line.trim().equals("quit"); line = in.readLine()) {
            System.out.println("> " + line);
            System.out.print(host.run(line));
        }
    }

    // ---------------------------------------------------------------- commands

    /** Runs one command and returns what it printed. */
    public String run(String line) {
        out.setLength(0);
        // Splits on runs of whitespace, so "tp  1 64 1" gives [tp, 1, 64, 1]. An empty line gives
        // [""], which command rejects as an unknown command.
        String[] a = line.trim().split("\\s+");
        try {
            command(a);
        } catch (RuntimeException e) {
            print("error: " + e);
        }
        return out.toString();
    }

    private void print(String line) {
        out.append(line).append('\n');
    }

    private void command(String[] a) throws RuntimeException {
        ServerLevel level = server.overworld();
        switch (a[0]) {
            case "registry" -> registry();
            case "give" -> {
                // The argument is a namespaced id such as brinonia_broom:<name>; a bare path is
                // read in the minecraft namespace.
                Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(a[1]));
                if (item == null) throw new IllegalArgumentException("no item " + a[1]);
                // The count defaults to 1.
                player.getInventory().add(new ItemStack(item, a.length > 2 ? Integer.parseInt(a[2]) : 1));
            }
            // The chained assignment puts the same hotbar index on both copies.
            case "select" -> player.getInventory().selected = mc.player.getInventory().selected = Integer.parseInt(a[1]);
            case "sneak" -> {
                // Any word other than "on" turns sneaking off.
                player.setShiftKeyDown(a[1].equals("on"));
                mc.player.setShiftKeyDown(a[1].equals("on"));
            }
            // The name is upper-cased for valueOf, so "creative" works; an unknown name throws.
            case "gamemode" -> player.setGameMode(GameType.valueOf(a[1].toUpperCase(Locale.ROOT)));
            case "tp" -> {
                player.teleportTo(d(a[1]), d(a[2]), d(a[3]));
                mc.player.teleportTo(d(a[1]), d(a[2]), d(a[3]));
            }
            // The fourth argument is a block id. The block is set on both levels with flag 3.
            case "block" -> setBlock(new BlockPos(i(a[1]), i(a[2]), i(a[3])), BuiltInRegistries.BLOCK.get(ResourceLocation.parse(a[4])));
            case "use" -> use();
            case "useon" -> {
                // Builds a click on the centre of the block's top face. For "useon 5 63 5" the hit
                // point is (5.5, 64, 5.5) on block (5, 63, 5).
                BlockHitResult hit = new BlockHitResult(new Vec3(i(a[1]) + 0.5, i(a[2]) + 1, i(a[3]) + 0.5), Direction.UP, new BlockPos(i(a[1]), i(a[2]), i(a[3])), false);
                ItemStack held = mc.player.getItemInHand(InteractionHand.MAIN_HAND);
                // Client and server each run useOn with their own player and their own held stack,
                // client first.
                InteractionResult client = held.getItem().useOn(new UseOnContext(mc.player, InteractionHand.MAIN_HAND, hit));
                InteractionResult result = player.getItemInHand(InteractionHand.MAIN_HAND).getItem().useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, hit));
                print("useOn: client " + client + ", server " + result);
                // Only the client's result decides whether the command goes on to a plain use of
                // the held item.
                if (client == InteractionResult.PASS) use();
            }
            case "interact" -> {
                Entity target = entity(a[1]);
                // The same numeric id finds the client's copy of the entity. The client
                // interaction runs first, and the server's runs inside the print.
                InteractionResult client = mc.level.getEntity(target.getId()).interact(mc.player, InteractionHand.MAIN_HAND);
                print("interact: client " + client + ", server " + target.interact(player, InteractionHand.MAIN_HAND));
            }
            case "attack" -> {
                Entity target = entity(a[1]);
                // Runs on the server only. Targets that are not attackable, or that skip the
                // attack interaction, are left alone and nothing is printed. Damage is fixed at
                // 1.0.
                if (target.isAttackable() && !target.skipAttackInteraction(player)) {
                    print("attack: " + target.hurt(player.damageSources().playerAttack(player), 1.0F));
                }
            }
            case "key" -> key(a[1], a[2]);
            // Sends the mod's key packet directly, with no key mapping involved. The type name is
            // upper-cased for valueOf and the boolean flag is always true.
            case "payload" -> PacketDistributor.sendToServer(C2SModKeyPacket.pack(new C2SModKeyPacket.ModKeyEvent(C2SModKeyPacket.ModKeyEvent.Type.valueOf(a[1].toUpperCase(Locale.ROOT)), true)));
            case "tick" -> {
                // Runs one tick by default; a count of 0 or less runs none.
                for (int n = a.length > 1 ? i(a[1]) : 1; n > 0; n--) tick();
            }
            case "click" -> {
                // The index counts only the AbstractWidget children of the open screen, in order,
                // so "click 0" hits the first widget. The click is a left click (button 0) one
                // pixel inside the widget's top-left corner. With no screen open this throws and
                // becomes an error line.
                AbstractWidget w = (AbstractWidget) mc.screen.children.stream().filter(c -> c instanceof AbstractWidget).toList().get(i(a[1]));
                mc.screen.mouseClicked(w.getX() + 1, w.getY() + 1, 0);
            }
            // Slot clicks act on the server's menu only, with button 0. PICKUP picks up or places
            // a stack, and QUICK_MOVE (below) moves it as a shift click does.
            case "slot" -> player.containerMenu.clicked(i(a[1]), 0, ClickType.PICKUP, player);
            case "quickmove" -> player.containerMenu.clicked(i(a[1]), 0, ClickType.QUICK_MOVE, player);
            case "close" -> {
                if (mc.screen != null) mc.screen.onClose();
            }
            case "save" -> {
                // Round-trips the entity through NBT. It saves the entity to a tag, then builds a
                // new entity of the same type from that tag. The copy is only described, never
                // added to the level.
                CompoundTag tag = new CompoundTag();
                entity(a[1]).save(tag);
                print("saved: " + tag);
                print("loaded: " + describe(EntityType.create(tag, level).orElseThrow()));
            }
            case "frame" -> frame(a);
            // Opens the mod's registered config screen with no parent screen; it throws if no
            // factory is registered.
            case "config" -> mc.setScreen(mod.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(mod, null));
            case "loot" -> {
                ResourceLocation table = ResourceLocation.parse(a[1]);
                // Runs only the global loot modifiers for this table id over an empty drop list,
                // so the printed list is exactly what the modifiers add.
                LootContext context = new LootContext();
                context.setQueriedLootTableId(table);
                print("loot " + table + ": " + CommonHooks.modifyLoot(table, new ObjectArrayList<>(), context));
            }
            case "datagen" -> {
                // The generator writes under the folder given. GatherDataEvent gets empty registry
                // access and its two flags set to true.
                DataGenerator generator = new DataGenerator(Path.of(a[1]));
                mod.getEventBus().post(new GatherDataEvent(generator, new ExistingFileHelper(), CompletableFuture.completedFuture(RegistryAccess.EMPTY), true, true));
                try {
                    generator.run();
                } catch (java.io.IOException e) {
                    // Wrapped so the IOException reaches run's RuntimeException handler.
                    throw new java.io.UncheckedIOException(e);
                }
                print("data written to " + a[1]);
            }
            case "light" -> {
                // Reads luminance from the client copy of the entity. When lambdynlights is not
                // loaded, its API is never called and 0 is printed.
                Entity target = mc.level.getEntity(entity(a[1]).getId());
                int luminance = ModList.get().isLoaded("lambdynlights") ? EntityLuminance.Type.luminanceOf(target) : 0;
                print("luminance of " + target.getId() + ": " + luminance);
            }
            case "tab" -> BuiltInRegistries.CREATIVE_MODE_TAB.forEach(tab -> print(tab.getDisplayName().getString() + ": " + tab.getDisplayItems()));
            // Reads the slot from the client inventory. Each line's style is shown in brackets
            // unless its text form is empty.
            case "tooltip" -> mc.player.getInventory().getItem(i(a[1])).getTooltipLines(Item.TooltipContext.of(mc.level), mc.player, TooltipFlag.NORMAL)
                    .forEach(c -> print("  " + c.getString() + (c.getStyle().toString().isEmpty() ? "" : " [" + c.getStyle() + "]")));
            case "status" -> status();
            default -> throw new IllegalArgumentException("unknown command " + a[0]);
        }
        // Not reached when the command throws, so a failed command pushes no changes.
        server.sendChanges();
    }

    private static double d(String s) {
        return Double.parseDouble(s);
    }

    private static int i(String s) {
        return Integer.parseInt(s);
    }

    private Entity entity(String id) {
        // Ids are the numeric entity ids that status prints, looked up on the server overworld.
        Entity entity = server.overworld().getEntity(i(id));
        if (entity == null) throw new IllegalArgumentException("no entity " + id);
        return entity;
    }

    private void setBlock(BlockPos pos, net.minecraft.world.level.block.Block block) {
        // Flag 3 notifies neighbours and clients. The block is also set on the client level
        // directly, so client-side reads match at once.
        server.overworld().setBlock(pos, block.defaultBlockState(), 3);
        mc.level.setBlock(pos, block.defaultBlockState(), 3);
    }

    /** A right click with the held item: the client's use, then the server's. */
    private void use() {
        ItemStack held = mc.player.getItemInHand(InteractionHand.MAIN_HAND);
        // An empty hand prints nothing.
        if (held.isEmpty()) return;
        // The client's use runs first; the server's runs inside the print.
        InteractionResult client = held.getItem().use(mc.level, mc.player, InteractionHand.MAIN_HAND).getResult();
        ItemStack serverHeld = player.getItemInHand(InteractionHand.MAIN_HAND);
        print("use: client " + client + ", server " + serverHeld.getItem().use(server.overworld(), player, InteractionHand.MAIN_HAND).getResult());
    }

    /** A key press (action 1) or release (action 0), as the keyboard handler posts it. */
    private void key(String name, String how) {
        // Mappings are found by their name as registered, which is also their translation key.
        KeyMapping mapping = Arrays.stream(mc.options.keyMappings).filter(k -> k.getName().equals(name)).findFirst().orElseThrow(() -> new IllegalArgumentException("no key " + name));
        // "press" expands to a down step and then an up step. Any other word is one step, and only
        // "down" counts as pressed.
        for (String step : how.equals("press") ? List.of("down", "up") : List.of(how)) {
            mapping.setDown(step.equals("down"));
            // The mapping's down state is set before posting, so listeners that read isDown see
            // the new state. The event carries the key code, scancode 0, action 1 or 0, and no
            // modifiers.
            NeoForge.EVENT_BUS.post(new InputEvent.Key(mapping.getKey().getValue(), 0, step.equals("down") ? 1 : 0, 0));
            // Changes are pushed after each step, so the client sees the press and the release
            // separately.
            server.sendChanges();
        }
    }

    /** One game tick: the server level, then the client level, the sounds and the particles. */
    public void tick() {
        // The server ticks, then the client level ticks, and only then are the server's changes
        // pushed. The client therefore reacts to this tick's server changes on the next tick.
        server.tickServer();
        mc.level.tickEntities();
        server.sendChanges();
        mc.getSoundManager().tick(false);
        mc.particleEngine.tick();
    }

    /** One rendered frame: FOV, the level's entities and trails, the held broom, the HUD and the open screen. */
    private void frame(String[] a) {
        // Frames are drawn halfway between ticks, so interpolated values sit midway. For example,
        // a value going from 10 to 12 is drawn as 11.
        float partialTick = 0.5F;
        // The display context is used only for the held item's custom renderer and defaults to the
        // first-person right hand.
        ItemDisplayContext context = a.length > 1 ? ItemDisplayContext.valueOf(a[1].toUpperCase(Locale.ROOT)) : ItemDisplayContext.FIRST_PERSON_RIGHT_HAND;
        // A mouse position needs both x and y (four words in all); otherwise it is (-1, -1),
        // outside the screen.
        int mouseX = a.length > 3 ? i(a[2]) : -1, mouseY = a.length > 3 ? i(a[3]) : -1;
        // Clears earlier recorded draw calls, so only this frame's calls are printed.
        RenderSystem.RECORDED.clear();
        DeltaTracker delta = new DeltaTracker.DefaultValue(partialTick);
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        Camera camera = new Camera();
        camera.setup(mc.level, mc.player, false, false, partialTick);
        // The base FOV of 70 goes through the event, and the printed value is what remains after
        // every listener has run.
        print("fov: " + NeoForge.EVENT_BUS.post(new ViewportEvent.ComputeFov(partialTick, 70.0)).getFOV());
        Vec3 cam = camera.getPosition();
        for (Entity e : mc.level.entitiesForRendering()) {
            if (!(e instanceof Player)) {
                // Players are skipped. Each other entity is drawn relative to the camera, at full
                // brightness (packed light 0xF000F0).
                mc.getEntityRenderDispatcher().render(e, e.getX() - cam.x, e.getY() - cam.y, e.getZ() - cam.z, e.getYRot(), partialTick, new PoseStack(), buffers, 0xF000F0);
            }
        }
        // The entity batch is flushed before the level stage event, so anything drawn in that
        // event is recorded after the entities.
        buffers.endBatch();
        NeoForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_PARTICLES, delta, camera));
        ItemStack held = mc.player.getItemInHand(InteractionHand.MAIN_HAND);
        // Only items with a custom renderer are drawn here.
        if (IClientItemExtensions.of(held).getCustomRenderer() != null) {
            IClientItemExtensions.of(held).getCustomRenderer().renderByItem(held, context, new PoseStack(), buffers, 0xF000F0, OverlayTexture.NO_OVERLAY);
            buffers.endBatch();
        }
        GuiGraphics graphics = new GuiGraphics(mc, buffers);
        NeoForge.EVENT_BUS.post(new RenderGuiEvent.Post(graphics, delta));
        if (mc.screen != null) mc.screen.render(graphics, mouseX, mouseY, partialTick);
        // Pending GUI draws are flushed before the recorded calls are read, so the HUD and the
        // screen appear in the output.
        graphics.flush();
        RenderSystem.RECORDED.forEach(this::print);
        mc.getSoundManager().playing.forEach(s -> print("sound " + s));
        print("particles: " + mc.particleEngine.particles.size());
    }

    private void registry() {
        for (Registry<?> registry : BuiltInRegistries.REGISTRY) {
            // Lists each entry in the mod's namespace as the registry name followed by the id, for
            // example "item brinonia_broom:<name>".
            registry.keySet().stream().filter(id -> id.getNamespace().equals(MODID)).forEach(id -> print(registry.key().location().getPath() + " " + id));
        }
        // Payload ids come from the network registry, filled by RegisterPayloadHandlersEvent
        // during loading.
        NetworkRegistry.payloadIds().forEach(id -> print("payload " + id));
        for (KeyMapping k : mc.options.keyMappings) {
            // Shows only key mappings in the mod's category, with the translated label and the
            // bound key code.
            if (k.getCategory().equals("key.categories." + MODID)) print("key " + k.getName() + " \"" + Component.translatable(k.getName()).getString() + "\" " + k.getKey().getValue());
        }
        // Prints null when no shader was loaded through RegisterShadersEvent.
        print("shader " + (ModShaders.magicTrailShader == null ? null : ModShaders.magicTrailShader.getName()));
        // A throwaway broom is created but never added to the level; it exists only to ask which
        // renderer its type maps to.
        BroomEntity broom = com.brinonia.brinonia_broom.ModEntities.BROOM_ENTITY.get().create(mc.level);
        print("entity renderer " + mc.getEntityRenderDispatcher().getRenderer(broom).getClass().getSimpleName());
        print("item renderer " + IClientItemExtensions.of(new ItemStack(com.brinonia.brinonia_broom.ModItems.BROOM_ITEM.get())).getCustomRenderer().getClass().getSimpleName());
        // A star particle is made through the registered provider to show its class. It is then
        // taken out of the engine so it does not count in a later frame's particle total.
        Particle star = mc.particleEngine.createParticle(new com.brinonia.brinonia_broom.client.particle.StarParticleOptions(3, 0.15F), 0, 64, 0, 0, 0, 0);
        mc.particleEngine.particles.remove(star);
        print("particle provider makes " + star.getClass().getSimpleName());
        // Reports, for every menu type in the game, whether a screen is registered for it.
        for (MenuType<?> type : BuiltInRegistries.MENU) print("menu screen for " + BuiltInRegistries.MENU.getKey(type) + ": " + MenuScreens.hasScreen(type));
    }

    private void status() {
        for (Player p : List.of(player, mc.player)) {
            // Prints the server player first, then the client player. Each line gives position,
            // vehicle id, sneaking and game mode.
            print((p.level().isClientSide ? "client" : "server") + " player #" + p.getId() + " at " + p.position() + (p.getVehicle() == null ? "" : " riding #" + p.getVehicle().getId())
                    + (p.isShiftKeyDown() ? " sneaking" : "") + " " + p.gameMode());
        }
        print("selected " + player.getInventory().selected);
        for (int n = 0; n < player.getInventory().getContainerSize(); n++) {
            // Lists only non-empty slots of the server inventory.
            if (!player.getInventory().getItem(n).isEmpty()) print("  slot " + n + ": " + player.getInventory().getItem(n));
        }
        for (Level level : List.of(server.overworld(), mc.level)) {
            for (Entity e : level.getAllEntities()) {
                // Both levels' entities are listed, so server and client copies can be compared;
                // players are left out.
                if (!(e instanceof Player)) print((level.isClientSide ? "client " : "server ") + describe(e));
            }
        }
        print("screen: " + (mc.screen == null ? "none" : mc.screen.getClass().getSimpleName()
                + (mc.player.containerMenu instanceof com.brinonia.brinonia_broom.gui.BroomMenu m ? " sit=" + m.currentSitMode + " hover=" + m.currentHoverMode + " effect=" + m.currentEffectMode : "")));
        print("server menu: " + player.containerMenu.getClass().getSimpleName());
    }

    private static String describe(Entity e) {
        if (!(e instanceof BroomEntity b)) return e.toString();
        // speed is the horizontal length of the broom's motion per tick. Angles are printed to one
        // decimal place and nitrogen to two.
        return String.format(Locale.ROOT, "broom #%d %s at %s sit=%s hover=%s effect=%s pendant=%s volume=%d speed=%.3f yaw=%.1f pitch=%.1f roll=%.1f nitrogen=%.2f",
                b.getId(), b.getUUID(), b.position(), b.getSitMode(), b.getHoverMode(), b.getEffectMode(), b.getContainerItem(0), b.getParticleVolume(),
                b.getDeltaMovement().horizontalDistance(), b.getYRot(), b.getXRot(), b.getZRot(), b.nitrogen);
    }
}
