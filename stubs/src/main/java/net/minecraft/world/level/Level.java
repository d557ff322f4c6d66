// Stand-in for the game's Level, a parameter type only.
package net.minecraft.world.level;

public class Level {
}
