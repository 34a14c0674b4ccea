// Stand-in of the host: the game's start.
package host;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.mimelia.customnpcstradetable.CustomNpcsTradeTableMod;
import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.locale.Language;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.*;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.*;
import noppes.npcs.CustomTabs;

// Starts the mod once per JVM as the game does; the player's actions take the game's own paths.
public final class GameStart {
    private static GameStart started;
    public final Map<String, List<ItemStack>> creativeTabs = new LinkedHashMap<>();
    public final ServerLevel level = new ServerLevel();
    public final ServerPlayer player = new ServerPlayer(level);
    public final LocalPlayer clientPlayer = new LocalPlayer(new ClientLevel(), player);

    public static void main(String[] args) throws IOException { start(Path.of(args.length > 0 ? args[0] : "run")); }

    public static synchronized GameStart start(Path gameDir) throws IOException {
        if (started == null) started = new GameStart(gameDir);
        return started;
    }

    private GameStart(Path gameDir) throws IOException {
        FMLPaths.loadAbsolutePaths(gameDir);
        String modId = CustomNpcsTradeTableMod.class.getAnnotation(Mod.class).value();
        Language.load(modId);
        FMLJavaModLoadingContext context = new FMLJavaModLoadingContext();
        new CustomNpcsTradeTableMod(context);
        IEventBus modBus = context.getModEventBus();
        for (IForgeRegistry<?> registry : ForgeRegistries.ALL) {
            modBus.post(new RegisterEvent(registry.getRegistryKey()));
            System.out.println("Registered " + registry.getRegistryKey().m_135782_() + ": " + registry.getKeys().stream().filter(id -> id.m_135827_().equals(modId)).toList());
        }
        for (var config : context.configs.entrySet()) {
            Path path = Files.createDirectories(gameDir.resolve("config")).resolve(modId + "-" + config.getKey().name().toLowerCase() + ".toml");
            try (CommentedFileConfig file = CommentedFileConfig.builder(path).sync().preserveInsertionOrder().build()) {
                file.load();
                int corrected = ((ForgeConfigSpec) config.getValue()).setConfig(file);
                file.save();
                System.out.println("Config " + path + " (" + corrected + " set to default): " + file.valueMap());
            }
        }
        modBus.post(new FMLClientSetupEvent());
        for (String tab : List.of("building_blocks", "functional_blocks", "redstone_blocks", "tools_and_utilities", "customnpcs:cnpcs")) {
            ResourceKey<CreativeModeTab> key = ResourceKey.m_135785_(CreativeModeTabs.REGISTRY, new ResourceLocation(tab));
            BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(key.m_135782_().equals(CustomTabs.CNPCS.getId()) ? CustomTabs.CNPCS.get() : new CreativeModeTab(), key);
            modBus.post(event);
            creativeTabs.put(tab, event.entries);
            System.out.println("Creative tab " + tab + ": " + event.entries);
        }
        Minecraft.m_91087_().f_91074_ = clientPlayer;
        Minecraft.m_91087_().f_91072_ = new MultiPlayerGameMode();
        level.m_7967_(player);
        MinecraftForge.EVENT_BUS.post(new ServerStartedEvent());
    }

    // Interact-at, then interact unless the first consumed the click; each on the client, then the server.
    public InteractionResult rightClickEntity(Entity target) {
        InteractionHand hand = InteractionHand.MAIN_HAND;
        InteractionResult result = interact(new PlayerInteractEvent.EntityInteractSpecific(clientPlayer, hand, target), new PlayerInteractEvent.EntityInteractSpecific(player, hand, target));
        return result.m_19077_() ? result : interact(new PlayerInteractEvent.EntityInteract(clientPlayer, hand, target), new PlayerInteractEvent.EntityInteract(player, hand, target));
    }

    private static InteractionResult interact(PlayerInteractEvent onClient, PlayerInteractEvent onServer) {
        boolean canceled = MinecraftForge.EVENT_BUS.post(onClient);
        MinecraftForge.EVENT_BUS.post(onServer);
        // Only the client post decides the result; the server post's outcome is ignored. When the
        // event is not canceled this gives PASS and never calls the entity's or item's own
        // interaction, which the game would go on to run.
        return canceled ? onClient.getCancellationResult() : InteractionResult.PASS;
    }

    // yRot 0 looks south, 90 west, 180 north, 270 east.
    public void placeHeldBlock(BlockPos pos, float yRot) {
        player.f_19857_ = yRot;
        // Runs the held BlockItem's place step straight on the given position, whereas the game
        // reaches it through the item's useOn from a click on a block face.
        ItemStack held = player.m_21120_(InteractionHand.MAIN_HAND);
        ((BlockItem) held.m_41720_()).m_40576_(new BlockPlaceContext(level, player, pos, held));
    }

    public void rightClickBlock(BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        // Calls the block's use method directly on each side, whereas the game first posts Forge's
        // RightClickBlock event and tries the held item; neither happens here.
        state.m_60734_().m_6227_(state, clientPlayer.m_9236_(), pos, clientPlayer, InteractionHand.MAIN_HAND, new BlockHitResult(pos));
        state.m_60734_().m_6227_(state, level, pos, player, InteractionHand.MAIN_HAND, new BlockHitResult(pos));
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.tick();
            if (player.f_36096_ != null) player.f_36096_.m_38946_();
        }
    }
}
