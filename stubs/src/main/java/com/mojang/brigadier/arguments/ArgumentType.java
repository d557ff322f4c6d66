// Stand-in for Brigadier's ArgumentType: the text of an argument, resolved when the command runs, as the game's are.
package com.mojang.brigadier.arguments;

public interface ArgumentType {
    /** A greedy argument takes the rest of the line; any other takes one word. */
    boolean isGreedy();
}
