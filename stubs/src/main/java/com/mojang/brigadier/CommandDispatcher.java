// Stand-in for Brigadier's CommandDispatcher: a command tree that runs typed commands.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null);

    /**
     * Takes a built node, where Brigadier's register takes a literal builder.
     */
    public CommandNode<S> register(CommandNode<S> command) {
        root.then(command);
        return command;
    }

    public CommandNode<S> getRoot() {
        return root;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        return root.execute(input, new CommandContext<>(source));
    }
}
