// Stand-in for the game's GameProfileArgument: a name, or @a, as an offline-mode server reads it.
package net.minecraft.commands.arguments;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

public class GameProfileArgument {
    public static ArgumentType m_94584_() {
        return () -> false;
    }

    public static Collection<GameProfile> m_94590_(CommandContext<CommandSourceStack> context, String name) {
        String selector = context.getArgument(name);
        List<ServerPlayer> players = context.getSource().m_81377_().m_6846_().m_11314_();
        // Any name gives a profile here, online or not, where the game throws for a name it cannot
        // resolve.
        return selector.equals("@a")
                ? players.stream().map(ServerPlayer::getGameProfile).toList() : List.of(offlineProfile(selector));
    }

    public static GameProfile offlineProfile(String name) {
        byte[] key = ("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8);
        return new GameProfile(UUID.nameUUIDFromBytes(key), name);
    }
}
