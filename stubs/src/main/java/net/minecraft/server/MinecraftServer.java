// Stand-in for the game's dedicated server and Forge's mod loading: loads one mod, then takes console lines.
package net.minecraft.server;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public class MinecraftServer {
    private final PlayerList playerList = new PlayerList();
    private final Commands commands = new Commands();
    private final Map<String, Level> levels = new HashMap<>();

    public static void main(String[] args) throws Exception {
        MinecraftServer server = start(args[0], args[1]);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            try {
                server.handleConsoleInput(line);
            } catch (RuntimeException e) {
                System.out.println("Can't run '" + line + "': " + e);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public static MinecraftServer start(String modClass, String mixinConfig) throws Exception {
        Class<?> mod = Class.forName(modClass);
        // Only the mod's constructor and one item RegisterEvent run, where Forge fires many more
        // loading events.
        mod.getConstructor().newInstance();
        FMLJavaModLoadingContext.get().getModEventBus().post(new RegisterEvent(ForgeRegistries.ITEMS));
        for (String namespace : List.of("minecraft", mod.getAnnotation(Mod.class).value())) {
            InputStream lang = MinecraftServer.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json");
            Component.LANGUAGE.putAll(new Gson().fromJson(new InputStreamReader(lang, StandardCharsets.UTF_8), Map.class));
        }
        MixinRuntime.load(mixinConfig);
        return new MinecraftServer();
    }

    public PlayerList m_6846_() {
        return playerList;
    }

    /**
     * The words join, as, hold, charge, inspect and relog are hooks of this stub, not console
     * commands of the game; any other line runs as a command from Server at level 4, as the game's
     * console does.
     */
    public void handleConsoleInput(String line) {
        String[] words = line.split(" ", 3);
        ServerPlayer player = words.length > 1 ? playerList.getPlayerByName(words[1]) : null;
        switch (words[0]) {
            case "join" -> {
                String[] args = line.split(" ");
                Level level = levels.computeIfAbsent(args.length > 5 && !args[5].equals("op") ? args[5] : "",
                        name -> new Level());
                playerList.m_11314_().add(new ServerPlayer(this, level, args[1], Double.parseDouble(args[2]),
                        Double.parseDouble(args[3]), Double.parseDouble(args[4]), line.endsWith(" op") ? 4 : 0));
            }
            case "as" -> {
                if (words[2].startsWith("/")) {
                    commands.performPrefixedCommand(player.createCommandSourceStack(), words[2]);
                } else {
                    chat(player, words[2]);
                }
            }
            case "hold" -> player.setItemInHand(new ItemStack(ForgeRegistries.ITEMS.get(words[2])));
            case "charge" -> {
                int energy = Integer.parseInt(words[2]);
                int moved = player.m_21205_().getCapability(ForgeCapabilities.ENERGY).resolve()
                        .map(s -> energy < 0 ? -s.extractEnergy(-energy, false) : s.receiveEnergy(energy, false))
                        .orElse(0);
                System.out.println("Moved " + moved + " FE");
            }
            case "inspect" -> {
                ItemStack stack = player.m_21205_();
                Item item = stack.m_41720_();
                List<Component> tooltip = new ArrayList<>();
                item.m_7373_(stack, null, tooltip, null);
                tooltip.forEach(text -> System.out.println(text.getString()));
                System.out.println(item.m_142522_(stack) ? "Bar: " + item.m_142158_(stack) + "/13, colour 0x"
                        + Integer.toHexString(item.m_142159_(stack)) : "Bar: hidden");
            }
            case "relog" -> {
                ItemStack stack = player.m_21205_();
                player.setItemInHand(new ItemStack(stack.m_41720_(), stack.m_41784_().copy(), stack.serializeCaps()));
            }
            default -> commands.performPrefixedCommand(
                    new CommandSourceStack(null, Component.m_237113_("Server"), 4, this), line);
        }
    }

    private void chat(ServerPlayer player, String text) {
        ServerChatEvent event = new ServerChatEvent(player, Component.m_237113_(text));
        MinecraftForge.EVENT_BUS.post(event);
        if (!event.isCanceled()) {
            playerList.m_240416_(Component.m_237113_("<" + player.getGameProfile().getName() + "> " + text), false);
        }
    }
}
