// Stand-in for the game's MessageArgument: the rest of the line, as plain text.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;

public class MessageArgument {
    public static ArgumentType m_96832_() {
        return () -> true;
    }

    public static Component m_96835_(CommandContext<CommandSourceStack> context, String name) {
        return Component.m_237113_(context.getArgument(name));
    }
}
