// Stand-in for the game's SayCommand, a mixin target: the game's own command is not rebuilt.
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MixinRuntime;

public class SayCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        MixinRuntime.inject(SayCommand.class, "register", dispatcher);
    }
}
