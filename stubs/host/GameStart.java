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

// Starts the mod once per JVM as the game does; the player's actions below take the game's own paths.
public final class GameStart {
    private static GameStart started;
    public final Map<String, List<ItemStack>> creativeTabs = new LinkedHashMap<>();
    public final ServerLevel level = new ServerLevel();
    public final ClientLevel clientLevel = new ClientLevel();
    public final ServerPlayer player = new ServerPlayer(level);
    public final LocalPlayer clientPlayer = new LocalPlayer(clientLevel, player);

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
        for (var entry : context.configs.entrySet()) {
            Path file = Files.createDirectories(gameDir.resolve("config")).resolve(modId + "-" + entry.getKey().name().toLowerCase() + ".toml");
            try (CommentedFileConfig config = CommentedFileConfig.builder(file).preserveInsertionOrder().build()) {
                config.load();
                int corrected = ((ForgeConfigSpec) entry.getValue()).setConfig(config);
                config.save();
                System.out.println("Config " + file + " (" + corrected + " set to default): " + config.valueMap());
            }
        }
        modBus.post(new FMLClientSetupEvent());
        for (String tab : List.of("building_blocks", "functional_blocks", "redstone_blocks", "tools_and_utilities", "customnpcs:cnpcs")) {
            ResourceKey<CreativeModeTab> key = ResourceKey.m_135785_(CreativeModeTabs.REGISTRY, new ResourceLocation(tab));
            BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(key.m_135782_().equals(CustomTabs.CNPCS.getId()) ? CustomTabs.CNPCS.get() : new CreativeModeTab(), key);
            modBus.post(event);
            creativeTabs.put(key.m_135782_().toString(), event.entries);
            System.out.println("Creative tab " + key.m_135782_() + ": " + event.entries);
        }
        Minecraft minecraft = Minecraft.m_91087_();
        minecraft.f_91073_ = clientLevel;
        minecraft.f_91074_ = clientPlayer;
        minecraft.f_91072_ = new MultiPlayerGameMode();
        level.m_7967_(player);
        MinecraftForge.EVENT_BUS.post(new ServerStartedEvent());
    }

    // The interact-at event, then the interact event unless the first consumed the click; each on the client, then on the server.
    public InteractionResult rightClickEntity(Entity target, InteractionHand hand) {
        InteractionResult result = interact(new PlayerInteractEvent.EntityInteractSpecific(clientPlayer, hand, target), new PlayerInteractEvent.EntityInteractSpecific(player, hand, target));
        return result.m_19077_() ? result : interact(new PlayerInteractEvent.EntityInteract(clientPlayer, hand, target), new PlayerInteractEvent.EntityInteract(player, hand, target));
    }

    private static InteractionResult interact(PlayerInteractEvent onClient, PlayerInteractEvent onServer) {
        boolean canceled = MinecraftForge.EVENT_BUS.post(onClient);
        MinecraftForge.EVENT_BUS.post(onServer);
        return canceled ? onClient.getCancellationResult() : InteractionResult.PASS;
    }

    // Places the held block item looking along yRot: 0 south, 90 west, 180 north, 270 east.
    public InteractionResult placeHeldBlock(BlockPos pos, float yRot) {
        player.f_19857_ = yRot;
        ItemStack held = player.m_21120_(InteractionHand.MAIN_HAND);
        return ((BlockItem) held.m_41720_()).m_40576_(new BlockPlaceContext(level, player, pos, held));
    }

    public InteractionResult rightClickBlock(BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        InteractionResult result = state.m_60734_().m_6227_(state, clientLevel, pos, clientPlayer, InteractionHand.MAIN_HAND, new BlockHitResult(pos));
        state.m_60734_().m_6227_(state, level, pos, player, InteractionHand.MAIN_HAND, new BlockHitResult(pos));
        return result;
    }

    // Server ticks: the world, then the open menu's changes sent to the client.
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.tick();
            if (player.f_36096_ != null) player.f_36096_.m_38946_();
        }
    }
}
