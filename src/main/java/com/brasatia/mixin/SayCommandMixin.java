/*
 * Takes over /say so that an announcement from a player travels only as far as that player's chat
 * would. That is 48 blocks, or 384 with a charged megaphone in the main hand, which pays for the
 * UTF-8 bytes of the message text. Announcements from non-player sources still go to every player.
 */
package com.brasatia.mixin;

import com.brasatia.event.ChatEventHandler;
import com.brasatia.item.MegaphoneItem;
import com.mojang.brigadier.CommandDispatcher;

import java.nio.charset.StandardCharsets;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.MessageArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.commands.SayCommand;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(SayCommand.class)
public class SayCommandMixin {

    @SuppressWarnings("all")
    @Inject(method = "register", at = @At("HEAD"), cancellable = true, remap = false)
    private static void onRegister(CommandDispatcher<CommandSourceStack> dispatcher, CallbackInfo ci) {
        // Cancelling at the head skips the original registration, so this tree is the only /say.
        ci.cancel();

        // Keeps the check that the source passes m_6761_(2) before the command is usable.
        dispatcher.register(Commands.m_82127_("say")
                .requires(s -> s.m_6761_(2))
                .then(Commands.m_82129_("message", MessageArgument.m_96832_())
                        .executes(context -> {
                            Component message = MessageArgument.m_96835_(context, "message");
                            Component formatted = Component.m_237110_("chat.type.announcement",
                                    context.getSource().m_81357_(), message);

                            ServerPlayer sender = context.getSource().m_81373_() instanceof ServerPlayer
                                    ? (ServerPlayer) context.getSource().m_81373_() : null;

                            if (sender != null) {
                                // Calculate effective range (basic 48 or full 384 if megaphone has energy)
                                int range = getEffectiveRange(sender, message.getString());
                                ChatEventHandler.broadcastToNearby(
                                        sender.m_20194_(), sender, formatted, range);
                            } else {
                                // Non-player source: broadcast to every player
                                context.getSource().m_81377_().m_6846_().m_240416_(formatted, false);
                            }

                            // Always returns 1, however many players actually received it.
                            return 1;
                        })
                )
        );
    }

    /**
     * Same decision as ChatEventHandler.getEffectiveRange: an empty megaphone or an empty message
     * gives the basic range, and the megaphone's charge drops before the broadcast happens.
     */
    private static int getEffectiveRange(ServerPlayer player, String message) {
        ItemStack mainHand = player.m_21205_();

        if (mainHand.m_41720_() instanceof MegaphoneItem) {
            int byteCount = message.getBytes(StandardCharsets.UTF_8).length;

            int result = MegaphoneItem.tryConsumeEnergy(mainHand, byteCount);
            if (result > 0) {
                return result;
            }
        }

        return ChatEventHandler.getBasicRange();
    }
}
