// Stand-in for the game's MsgCommand, a mixin target: the game's own command is not rebuilt.
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MixinRuntime;

public class MsgCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        MixinRuntime.inject(MsgCommand.class, "register", dispatcher);
    }
}
