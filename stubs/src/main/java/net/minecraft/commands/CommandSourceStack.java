// Stand-in for the game's CommandSourceStack: who runs a command, and where its feedback goes.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final ServerPlayer entity;
    private final Component displayName;
    private final int permissionLevel;
    private final MinecraftServer server;

    public CommandSourceStack(ServerPlayer entity, Component displayName, int permissionLevel, MinecraftServer server) {
        this.entity = entity;
        this.displayName = displayName;
        this.permissionLevel = permissionLevel;
        this.server = server;
    }

    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    public Component m_81357_() {
        return displayName;
    }

    public ServerPlayer m_81373_() {
        return entity;
    }

    public MinecraftServer m_81377_() {
        return server;
    }

    public void m_81352_(Component message) {
        m_243053_(message);
    }

    public void m_243053_(Component message) {
        if (entity != null) {
            entity.m_213846_(message);
        } else {
            // With no entity, the text is printed to standard output, where the game logs it
            // instead.
            System.out.println(message.getString());
        }
    }
}
