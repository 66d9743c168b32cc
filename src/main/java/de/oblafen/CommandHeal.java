/*
 * Handles /heal once super.heal is granted: it restores full health and a food level of 20 to the
 * sender or, with one argument, to a named online player, and confirms to both.
 */
package de.oblafen;

import static de.Main.pre;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandHeal implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!sender.hasPermission("super.heal")) {
            sender.sendMessage(pre + ChatColor.RED + "You do not have the permissions to perform this command");
            return true;
        }

        // Zero arguments heals the sender, one heals a target, and anything more only prints the
        // usage line.
        if (args.length == 0) {
            if (sender instanceof Player) {
                Player p = (Player) sender;
                // Health is set to the player's maximum health.
                p.setHealth(p.getMaxHealth());
                // 20 is the full hunger bar; saturation is not touched here.
                p.setFoodLevel(20);
                p.sendMessage(pre + ChatColor.GOLD + "You have been healed");
            } else {
                sender.sendMessage(pre + ChatColor.RED + "You have to be a player");
            }
        } else if (args.length == 1) {
            // The name lookup can match a prefix of an online name; a null result ends the command
            // with a not-found message.
            Player target = Bukkit.getPlayer(args[0]);
            if (target == null) {
                sender.sendMessage(pre + ChatColor.RED + "Spieler wurde nicht gefunden oder ist offline.");
                return true;
            }
            target.setHealth(target.getMaxHealth());
            target.setFoodLevel(20);
            target.sendMessage(pre + ChatColor.GOLD + "You have been healed");
            sender.sendMessage(pre + ChatColor.GOLD + "You have healed " + target.getName());
        } else {
            sender.sendMessage(pre + ChatColor.RED + "Usage: /heal [player]");
        }
        return true;
    }
}
