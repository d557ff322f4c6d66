// Stand-in for Forge's ServerChatEvent: a player's chat line, which a handler may cancel.
package net.minecraftforge.event;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/**
 * Carries a chat line; unlike Forge's, it lacks setMessage, so the message cannot change.
 */
public class ServerChatEvent {
    private final ServerPlayer player;
    private final Component message;
    private boolean canceled;

    public ServerChatEvent(ServerPlayer player, Component message) {
        this.player = player;
        this.message = message;
    }

    public ServerPlayer getPlayer() {
        return player;
    }

    public Component getMessage() {
        return message;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }
}
