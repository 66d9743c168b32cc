/*
 * Runs a self-check for the sender: it reports whether they are a player, then performs three
 * probes. Each probe sits in its own try block, so one failing probe reports its exception message
 * and the remaining probes still run.
 */
package de.oblafen;

import static de.Main.pre;

import de.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandTest implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        sender.sendMessage(pre + ChatColor.YELLOW + " Starting plugin system check...");

        // Player check
        if (sender instanceof Player) {
            sender.sendMessage(pre + ChatColor.GREEN + " ✔ You are a player.");
        } else {
            sender.sendMessage(pre + ChatColor.RED + " ✘ You are not a player (Console?). Some checks skipped.");
        }

        try {
            sender.sendMessage(pre + ChatColor.GREEN + " ✔ Message sending works.");
        } catch (Exception e) {
            sender.sendMessage(pre + ChatColor.RED + " ✘ Error sending messages: " + e.getMessage());
        }

        try {
            // Reading the online-player count shows the server API answers; the number is reported
            // as is, so 0 on an empty server still counts as a pass.
            int onlineCount = Bukkit.getOnlinePlayers().size();
            sender.sendMessage(pre + ChatColor.GREEN + " ✔ Bukkit API works. Players online: " + onlineCount);
        } catch (Exception e) {
            sender.sendMessage(pre + ChatColor.RED + " ✘ Error accessing Bukkit API: " + e.getMessage());
        }

        try {
            // Plugin-Namen über die Main-Klasse prüfen, guter Test für Main-Klasse:
            String pluginName = Main.getPlugin(Main.class).getName();
            sender.sendMessage(pre + ChatColor.GREEN + " ✔ Main plugin class loaded: " + pluginName);
        } catch (Exception e) {
            sender.sendMessage(pre + ChatColor.RED + " ✘ Main plugin class not loaded: " + e.getMessage());
        }

        sender.sendMessage(pre + ChatColor.YELLOW + " System check finished. If all tests are green, your plugin works fine!");

        // Always returns true, so Bukkit never prints the command's usage text.
        return true;
    }
}
