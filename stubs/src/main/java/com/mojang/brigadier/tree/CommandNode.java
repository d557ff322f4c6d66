// Stand-in for Brigadier's command nodes and their builders: a literal word or a typed argument, with its children.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

public class CommandNode<S> {
    private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
    private final String name;
    private final ArgumentType type;
    private Predicate<S> requirement = source -> true;
    private Command<S> command;
    private CommandNode<S> redirect;

    public CommandNode(String name, ArgumentType type) {
        this.name = name;
        this.type = type;
    }

    public CommandNode<S> then(CommandNode<S> child) {
        children.put(child.name, child);
        return this;
    }

    public CommandNode<S> requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return this;
    }

    public CommandNode<S> executes(Command<S> command) {
        this.command = command;
        return this;
    }

    public CommandNode<S> redirect(CommandNode<S> redirect) {
        this.redirect = redirect;
        return this;
    }

    public CommandNode<S> getChild(String name) {
        return children.get(name);
    }

    /** Runs the command that input names below this node; a child whose requirement fails is not there. */
    public int execute(String input, CommandContext<S> context) throws CommandSyntaxException {
        if (input.isEmpty() && command != null) {
            return command.run(context);
        }
        // The first child that matches, in insertion order, is taken with no backtracking, where
        // Brigadier prefers a matching literal and tries each argument branch.
        for (CommandNode<S> child : (redirect != null ? redirect : this).children.values()) {
            String word = child.type != null && child.type.isGreedy() ? input : input.split(" ", 2)[0];
            if (!word.isEmpty() && child.requirement.test(context.getSource())
                    && (child.type != null || child.name.equals(word))) {
                context.putArgument(child.name, word);
                return child.execute(input.substring(Math.min(input.length(), word.length() + 1)), context);
            }
        }
        throw new CommandSyntaxException("Unknown or incomplete command");
    }
}
