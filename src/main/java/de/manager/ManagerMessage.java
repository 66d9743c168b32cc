/*
 * Builds the join line from the shared prefix, the plugin's name in brackets and the player's name
 * in gold, so for plugin Super and player Bob the part after the prefix reads "[Super] §6Bob
 * joined the server".
 */
package de.manager;

import static de.Main.pre;

import de.Main;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class ManagerMessage {

    private final Main plugin;

    public ManagerMessage(Main plugin) {
        this.plugin = plugin;
    }

    public String getJoinMessage(Player player) {
        return pre + "[" + plugin.getName() + "] " + ChatColor.GOLD + player.getName() + " joined the server";
    }
}
