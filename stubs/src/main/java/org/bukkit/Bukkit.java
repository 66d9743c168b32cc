// Stand-in for the Bukkit API's Bukkit: the online players, console and plugin manager of the stand-in server.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

    /** Set by the stand-in server when it starts. */
    public static final List<Player> players = new ArrayList<>();
    public static CommandSender console;
    public static PluginManager pluginManager;

    public static Collection<? extends Player> getOnlinePlayers() {
        return players;
    }

    public static Player getPlayerExact(String name) {
        return players.stream().filter(p -> p.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    /** The online player whose name starts with the given one, ignoring case; the shortest such name wins. */
    public static Player getPlayer(String name) {
        return players.stream().filter(p -> p.getName().toLowerCase().startsWith(name.toLowerCase()))
                .min(Comparator.comparingInt(p -> p.getName().length())).orElse(null);
    }

    public static int broadcastMessage(String message) {
        players.forEach(p -> p.sendMessage(message));
        console.sendMessage(message);
        return players.size() + 1;
    }

    public static Logger getLogger() {
        return Logger.getLogger("Server");
    }

    public static PluginManager getPluginManager() {
        return pluginManager;
    }
}
