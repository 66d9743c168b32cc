/*
 * Handles /fly once the super.fly permission is granted: it toggles flight for the sender, or for
 * a named online player when one argument is given. The new state is the inverse of the current
 * allow-flight flag. It is applied to both allow-flight and the flying state, then reported to the
 * affected player and, in the target form, to the sender.
 */
package de.oblafen;

import static de.Main.pre;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandFly implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // The permission is checked before the arguments, so a sender without it only ever sees
        // this message, even from the console.
        if (!sender.hasPermission("super.fly")) {
            sender.sendMessage(pre + ChatColor.RED + "You do not have the permissions to perform this command");
            return true;
        } else {
            if (args.length == 0) {
                if (sender instanceof Player) {
                    final Player p = (Player) sender;

                    boolean nowFly = !p.getAllowFlight();
                    // Allow-flight is set before flying because Bukkit rejects setFlying(true)
                    // while flight is not allowed; for example, a walking player goes from
                    // allowFlight false to true and then starts flying.
                    p.setAllowFlight(nowFly);
                    p.setFlying(nowFly);
                    p.sendMessage(pre + ChatColor.GOLD + "Flying is now " + (nowFly ? ChatColor.DARK_GREEN + "enabled" : ChatColor.DARK_RED + "disabled"));
                } else {
                    sender.sendMessage(pre + ChatColor.RED + "You have to be a player");
                }
            } else if (args.length == 1) {
                // getPlayer can match by name prefix, so a partial name can select an online
                // player; the console can use this form too.
                Player target = Bukkit.getPlayer(args[0]);
                if (target == null) {
                    sender.sendMessage(pre + ChatColor.RED + "Spieler wurde nicht gefunden oder ist offline.");
                    return true;
                }
                boolean nowFly = !target.getAllowFlight();
                target.setAllowFlight(nowFly);
                target.setFlying(nowFly);
                target.sendMessage(pre + ChatColor.GOLD + "Flying is now " + (nowFly ? ChatColor.DARK_GREEN + "enabled" : ChatColor.DARK_RED + "disabled"));
                sender.sendMessage(pre + ChatColor.GOLD + "You have " + (nowFly ? ChatColor.DARK_GREEN + "enabled" : ChatColor.DARK_RED + "disabled") + ChatColor.GOLD + " flying for " + target.getName());
            } else {
                sender.sendMessage(pre + ChatColor.RED + "Usage: /fly [player]");
            }
            return true;
        }
    }
}
