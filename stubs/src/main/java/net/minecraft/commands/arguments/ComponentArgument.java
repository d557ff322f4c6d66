// Stand-in for the game's ComponentArgument: the rest of the line, as a JSON text component.
package net.minecraft.commands.arguments;

import com.google.gson.Gson;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;

public class ComponentArgument {
    public static ArgumentType m_87114_() {
        return () -> true;
    }

    public static Component m_87117_(CommandContext<CommandSourceStack> context, String name) {
        return new Gson().fromJson(context.getArgument(name), Component.class);
    }
}
