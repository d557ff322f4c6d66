/*
 * Takes over registration of the private message commands so that /msg, /tell and /w only reach
 * targets near a player sender. Each named target is looked up among online players. A player
 * sender must share the target's m_9236_() and be within 48 blocks; otherwise the sender gets a
 * per-target error and that target is skipped. Non-player sources skip the distance check.
 */
package com.brasatia.mixin;

import com.brasatia.BrasaTia;
import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;

import java.util.Collection;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.GameProfileArgument;
import net.minecraft.commands.arguments.MessageArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.commands.MsgCommand;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MsgCommand.class)
public class MessageCommandMixin {

    @SuppressWarnings("all")
    @Inject(method = "register", at = @At("HEAD"), cancellable = true, remap = false)
    private static void onRegister(CommandDispatcher<CommandSourceStack> dispatcher, CallbackInfo ci) {
        // Cancelling at the head skips the original registration entirely, so only the trees built
        // here exist.
        ci.cancel();

        // /tell | /w | /msg
        dispatcher.register(Commands.m_82127_("msg")
                .then(Commands.m_82129_("targets", GameProfileArgument.m_94584_())
                        .then(Commands.m_82129_("message", MessageArgument.m_96832_())
                                .executes(context -> sendFilteredMessage(
                                        context.getSource(),
                                        GameProfileArgument.m_94590_(context, "targets"),
                                        MessageArgument.m_96835_(context, "message")
                                ))
                        )
                )
        );

        // The redirects look up the msg node, so they must be registered after it; done earlier,
        // getChild would find no node to redirect to.
        dispatcher.register(Commands.m_82127_("tell")
                .redirect(dispatcher.getRoot().getChild("msg"))
        );

        dispatcher.register(Commands.m_82127_("w")
                .redirect(dispatcher.getRoot().getChild("msg"))
        );
    }

    /**
     * Sends a private message only to targets within the basic chat distance.
     * @return number of targets the message reached
     */
    private static int sendFilteredMessage(CommandSourceStack source, Collection<GameProfile> targets, Component message) {
        // Null for non-player sources, which later disables the distance check.
        ServerPlayer sender = source.m_81373_() instanceof ServerPlayer ? (ServerPlayer)source.m_81373_() : null;
        PlayerList playerList = source.m_81377_().m_6846_();
        Component incoming = Component.m_237110_("commands.message.display.incoming", source.m_81357_(), message);
        int sent = 0;

        for (GameProfile profile : targets) {
            ServerPlayer target = playerList.m_11259_(profile.getId());
            // Targets not found among online players are skipped without an error or a count.
            if (target == null) continue;

            if (sender != null) {
                // if the distance between sender and target is more than BASIC_DISTANCE, cannot communicate
                if (sender.m_9236_() != target.m_9236_()
                        || sender.m_20280_(target) > (double) BrasaTia.BASIC_DISTANCE * BrasaTia.BASIC_DISTANCE) {
                    // Squared comparison: 48 blocks becomes 2304, so a target exactly 48 blocks
                    // away is still reached.
                    source.m_81352_(Component.m_237110_(
                            "commands.message.brasatia.too_far",
                            target.m_5446_(),
                            BrasaTia.BASIC_DISTANCE
                    ));
                    continue;
                }
            }

            target.m_213846_(incoming);
            source.m_243053_(Component.m_237110_("commands.message.display.outgoing", target.m_5446_(), message));
            sent++;
        }

        // The catch-all error appears only when at least one target is online yet none was
        // reached; if every target is offline, no message is shown.
        if (sent == 0 && targets.stream().anyMatch(p -> playerList.m_11259_(p.getId()) != null)) {
            source.m_81352_(Component.m_237115_("commands.message.brasatia.all_too_far"));
        }

        // The count becomes the command's result, so zero means nobody received the message.
        return sent;
    }
}
