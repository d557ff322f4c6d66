// Stand-in for the game's Level: one for each dimension.
package net.minecraft.world.level;

public class Level {
}
