// Stand-in for the game's ComponentUtils: resolves a component for one target.
package net.minecraft.network.chat;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

public class ComponentUtils {
    /** Plain and translatable text hold no selector or score, to resolve. */
    public static Component m_130731_(CommandSourceStack source, Component component, ServerPlayer entity, int depth) {
        return component;
    }
}
