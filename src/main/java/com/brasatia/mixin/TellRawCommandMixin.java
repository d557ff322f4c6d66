/*
 * Takes over /tellraw so that a player sender's raw message reaches only the selected players near
 * them. The range is chosen as in chat but billed on the message's JSON form. Each target gets its
 * own resolved copy of the component, and the command returns how many targets received it. When
 * the source is not a player, every selected target receives the message.
 */
package com.brasatia.mixin;

import com.brasatia.event.ChatEventHandler;
import com.brasatia.item.MegaphoneItem;
import com.mojang.brigadier.CommandDispatcher;

import java.nio.charset.StandardCharsets;
import java.util.Collection;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.ComponentArgument;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentUtils;
import net.minecraft.server.commands.TellRawCommand;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(TellRawCommand.class)
public class TellRawCommandMixin {

    @SuppressWarnings("all")
    @Inject(method = "register", at = @At("HEAD"), cancellable = true, remap = false)
    private static void onRegister(CommandDispatcher<CommandSourceStack> dispatcher, CallbackInfo ci) {
        // Cancelling at the head skips the original registration, leaving this as the only
        // /tellraw.
        ci.cancel();

        dispatcher.register(Commands.m_82127_("tellraw")
                .requires(s -> s.m_6761_(2))
                .then(Commands.m_82129_("targets", EntityArgument.m_91470_())
                        .then(Commands.m_82129_("message", ComponentArgument.m_87114_())
                                .executes(context -> {
                                    Collection<ServerPlayer> targets = EntityArgument.m_91477_(context, "targets");
                                    Component rawMessage = ComponentArgument.m_87117_(context, "message");
                                    CommandSourceStack source = context.getSource();

                                    // Energy cost for tellraw is the UTF-8 byte length of the JSON-serialized message
                                    ServerPlayer sender = source.m_81373_() instanceof ServerPlayer
                                            ? (ServerPlayer) source.m_81373_() : null;
                                    int range;
                                    if (sender != null) {
                                        String jsonString = Component.Serializer.m_130703_(rawMessage);
                                        // JSON markup counts toward the cost, so the charge spent
                                        // exceeds the byte length of the visible text.
                                        int byteCount = jsonString.getBytes(StandardCharsets.UTF_8).length;
                                        range = getEffectiveRange(sender, byteCount);
                                    } else {
                                        // With no player sender the range is still set but never
                                        // checked, because the delivery test below passes every
                                        // target when sender is null.
                                        range = ChatEventHandler.getBasicRange();
                                    }

                                    int sent = 0;
                                    // Squared once outside the loop; 384 gives 147456.
                                    double rangeSq = (double) range * range;
                                    for (ServerPlayer target : targets) {
                                        // Resolved per target with that target passed in, so each
                                        // receiver may see a different result; it is computed even
                                        // for targets that are later skipped.
                                        Component resolved = ComponentUtils.m_130731_(
                                                source, rawMessage, target, 0);
                                        // Out-of-range targets are skipped silently: unlike /msg,
                                        // no error goes back to the sender.
                                        if (sender == null || (sender.m_9236_() == target.m_9236_()
                                                && sender.m_20280_(target) <= rangeSq)) {
                                            target.m_213846_(resolved);
                                            sent++;
                                        }
                                    }

                                    return sent;
                                })
                        )
                )
        );
    }

    /**
     * Takes a ready byte count instead of a string, so the caller decides what is billed; returns
     * 384 only if the megaphone had charge to spend.
     */
    private static int getEffectiveRange(ServerPlayer player, int byteCount) {
        ItemStack mainHand = player.m_21205_();

        if (mainHand.m_41720_() instanceof MegaphoneItem) {
            int result = MegaphoneItem.tryConsumeEnergy(mainHand, byteCount);
            if (result > 0) {
                return result;
            }
        }

        return ChatEventHandler.getBasicRange();
    }
}
