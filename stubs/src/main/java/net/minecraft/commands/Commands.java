// Stand-in for the game's Commands: the server's dispatcher, filled as the game fills it at start.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

import net.minecraft.network.chat.Component;
import net.minecraft.server.commands.MsgCommand;
import net.minecraft.server.commands.SayCommand;
import net.minecraft.server.commands.TellRawCommand;

public class Commands {
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    /**
     * Registers only these three commands, where the game registers all of its own.
     */
    public Commands() {
        SayCommand.register(dispatcher);
        MsgCommand.register(dispatcher);
        TellRawCommand.register(dispatcher);
    }

    public static CommandNode<CommandSourceStack> m_82127_(String name) {
        return new CommandNode<>(name, null);
    }

    public static CommandNode<CommandSourceStack> m_82129_(String name, ArgumentType type) {
        return new CommandNode<>(name, type);
    }

    public int performPrefixedCommand(CommandSourceStack source, String command) {
        try {
            return dispatcher.execute(command.startsWith("/") ? command.substring(1) : command, source);
        } catch (CommandSyntaxException e) {
            source.m_81352_(Component.m_237113_(e.getMessage()));
            return 0;
        }
    }
}
