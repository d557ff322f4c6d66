/*
 * Replaces open chat with ranged chat: each chat event is cancelled and the text is re-sent as
 * "<name> message" only to players near the sender. The range is 48 blocks, or 384 when the main
 * hand holds a megaphone that still has energy; broadcastToNearby and getBasicRange are also
 * called by the /say and /tellraw overrides.
 */
package com.brasatia.event;

import com.brasatia.BrasaTia;
import com.brasatia.item.MegaphoneItem;

import java.nio.charset.StandardCharsets;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class ChatEventHandler {

    @SubscribeEvent
    public void onServerChat(ServerChatEvent event) {
        // Cancelling first stops the normal server-wide broadcast, so even the early return below
        // leaves the message undelivered.
        event.setCanceled(true);

        ServerPlayer sender = event.getPlayer();
        MinecraftServer server = sender.m_20194_();
        if (server == null) return;

        String rawMessage = event.getMessage().getString();
        Component chatComponent = Component.m_237113_("<")
                .m_7220_(sender.m_7755_())
                .m_130946_("> ")
                .m_130946_(rawMessage);

        int effectiveRange = getEffectiveRange(sender, rawMessage);
        broadcastToNearby(server, sender, chatComponent, effectiveRange);
    }

    public static void broadcastToNearby(MinecraftServer server, ServerPlayer source, Component message, int range) {
        // Comparing squared distances avoids a square root; a range of 48 gives 2304.
        double rangeSq = (double) range * range;
        for (ServerPlayer target : server.m_6846_().m_11314_()) {
            if (target.m_9236_() == source.m_9236_() && target.m_20280_(source) <= rangeSq) {
                target.m_213846_(message);
            }
        }
    }

    public static int getEffectiveRange(ServerPlayer player, String message) {
        ItemStack mainHand = player.m_21205_();

        if (mainHand.m_41720_() instanceof MegaphoneItem) {
            // Energy is billed per UTF-8 byte, not per character: "hé" is 3 bytes.
            int byteCount = message.getBytes(StandardCharsets.UTF_8).length;

            // A result of 0, from an empty megaphone or from an empty message costing nothing,
            // falls through to the basic range.
            int result = MegaphoneItem.tryConsumeEnergy(mainHand, byteCount);
            if (result > 0) {
                return result;
            }
        }

        return getBasicRange();
    }

    public static int getBasicRange() {
        return BrasaTia.BASIC_DISTANCE;
    }
}
