// Stand-in for the game's ServerPlayer: a named player at a position, with a main hand.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.GameProfileArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ServerPlayer {
    private final MinecraftServer server;
    private final Level level;
    private final GameProfile profile;
    private final double x;
    private final double y;
    private final double z;
    private final int permissionLevel;
    private ItemStack mainHand = ItemStack.EMPTY;

    public ServerPlayer(MinecraftServer server, Level level, String name, double x, double y, double z,
            int permissionLevel) {
        this.server = server;
        this.level = level;
        this.profile = GameProfileArgument.offlineProfile(name);
        this.x = x;
        this.y = y;
        this.z = z;
        this.permissionLevel = permissionLevel;
    }

    public MinecraftServer m_20194_() {
        return server;
    }

    public Level m_9236_() {
        return level;
    }

    public double m_20280_(ServerPlayer other) {
        return (x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z);
    }

    public void m_213846_(Component message) {
        // Prints the message tagged with the name, where the game sends it to the player's client.
        System.out.println("[" + profile.getName() + "] " + message.getString());
    }

    public Component m_5446_() {
        // The bare name, without the team colours and hover text the game adds.
        return m_7755_();
    }

    public Component m_7755_() {
        return Component.m_237113_(profile.getName());
    }

    public ItemStack m_21205_() {
        return mainHand;
    }

    public void setItemInHand(ItemStack stack) {
        mainHand = stack;
    }

    public GameProfile getGameProfile() {
        return profile;
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, m_5446_(), permissionLevel, server);
    }
}
