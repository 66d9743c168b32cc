/*
 * Replaces every join message with the message manager's text for the joining player, so the
 * server broadcasts that line instead of its default one.
 */
package de.listener;

import de.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class ListenerJoin implements Listener {

    private final Main plugin;

    public ListenerJoin(Main plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        event.setJoinMessage(plugin.getMessageManager().getJoinMessage(event.getPlayer()));
    }
}
