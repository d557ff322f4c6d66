// Stand-in for the game's Direction, a parameter type only.
package net.minecraft.core;

public enum Direction {
}
