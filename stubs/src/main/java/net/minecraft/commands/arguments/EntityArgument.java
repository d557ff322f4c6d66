// Stand-in for the game's EntityArgument for players: a player's name, or @a.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;

public class EntityArgument {
    public static ArgumentType m_91470_() {
        return () -> false;
    }

    public static Collection<ServerPlayer> m_91477_(CommandContext<CommandSourceStack> context, String name)
            throws CommandSyntaxException {
        String selector = context.getArgument(name);
        PlayerList playerList = context.getSource().m_81377_().m_6846_();
        // Only @a or an exact online name is read; the game also takes other selectors and UUIDs.
        List<ServerPlayer> players = selector.equals("@a")
                ? playerList.m_11314_() : Stream.ofNullable(playerList.getPlayerByName(selector)).toList();
        if (players.isEmpty()) {
            throw new CommandSyntaxException("No player was found");
        }
        return players;
    }
}
