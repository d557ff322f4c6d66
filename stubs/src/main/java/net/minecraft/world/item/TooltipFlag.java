// Stand-in for the game's TooltipFlag, a parameter type only.
package net.minecraft.world.item;

public interface TooltipFlag {
}
