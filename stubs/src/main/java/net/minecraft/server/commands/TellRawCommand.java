// Stand-in for the game's TellRawCommand, a mixin target: the game's own command is not rebuilt.
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MixinRuntime;

public class TellRawCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        MixinRuntime.inject(TellRawCommand.class, "register", dispatcher);
    }
}
