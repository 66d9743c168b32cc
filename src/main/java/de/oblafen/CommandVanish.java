/*
 * Handles /vanish by keeping a set of vanished player UUIDs in this executor and hiding or showing
 * each toggled player for everyone online. With no arguments a player toggles themselves; with any
 * argument, the first one names an exact online player to toggle. Both forms require super.vanish.
 * The set lives only in memory, for as long as this executor instance exists.
 */
package de.oblafen;

import static de.Main.pre;

import de.Main;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandVanish implements CommandExecutor {

    /**
     * Membership in this set marks a player as vanished; toggleVanish is the only code here that
     * adds or removes entries.
     */
    private final Set<UUID> vanishedPlayers = new HashSet<>();

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length == 0) {
            // Selbst vanish
            if (sender instanceof Player) {
                Player player = (Player) sender;
                if (!player.hasPermission("super.vanish")) {
                    player.sendMessage(pre + ChatColor.RED + "You don't have permission to use this command.");
                    return true;
                }
                toggleVanish(player);
            } else {
                sender.sendMessage(pre + ChatColor.RED + "Only players can vanish themselves.");
            }
            return true;
        }

        // Vanish für anderen Spieler
        if (!sender.hasPermission("super.vanish")) {
            sender.sendMessage(pre + ChatColor.RED + "You don't have permission to vanish other players.");
            return true;
        }

        Player target = Bukkit.getPlayerExact(args[0]);
        if (target == null) {
            sender.sendMessage(pre + ChatColor.RED + "Player not found.");
            return true;
        }

        toggleVanish(target);

        // A player who names themselves has already received the toggle message, so the extra
        // report to the sender is skipped.
        if (!sender.equals(target)) {
            sender.sendMessage(pre + ChatColor.GOLD + "You have " + (vanishedPlayers.contains(target.getUniqueId()) ? ChatColor.DARK_GREEN + "enabled" : ChatColor.DARK_RED + "disabled")
                    + ChatColor.GOLD + " vanish for " + target.getName() + ".");
        }

        return true;
    }

    /**
     * Membership decides the direction: a listed UUID is removed and the player is shown to every
     * online player, while an unlisted one is added and the player is hidden from all others.
     */
    private void toggleVanish(Player player) {
        UUID uuid = player.getUniqueId();
        if (vanishedPlayers.contains(uuid)) {
            // Vanish aufheben
            vanishedPlayers.remove(uuid);

            for (Player online : Bukkit.getOnlinePlayers()) {
                online.showPlayer(Main.getPlugin(Main.class), player);
            }

            player.sendMessage(pre + ChatColor.GOLD + "Vanish deaktiviert.");
        } else {
            // Vanish aktivieren
            vanishedPlayers.add(uuid);

            for (Player online : Bukkit.getOnlinePlayers()) {
                // The vanished player is skipped so that they are not hidden from themselves.
                if (!online.equals(player)) {
                    online.hidePlayer(Main.getPlugin(Main.class), player);
                }
            }

            player.sendMessage(pre + ChatColor.GREEN + "Vanish aktiviert.");
        }
    }

}
