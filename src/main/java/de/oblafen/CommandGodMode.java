/*
 * Handles /godmode by flipping a per-UUID flag in the shared ManagerGodMode and telling the
 * affected player. With no arguments a player toggles themselves under super.godmode. With any
 * argument, the first one names an exact online player and super.godmode.others is required
 * instead, so the console can only use that form. Extra arguments are ignored.
 */
package de.oblafen;

import static de.Main.pre;

import de.manager.ManagerGodMode;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandGodMode implements CommandExecutor {

    /**
     * This is the same manager instance the godmode listener receives, so changes made here are
     * visible there.
     */
    private final ManagerGodMode godmodeManager;

    public CommandGodMode(ManagerGodMode godmodeManager) {
        this.godmodeManager = godmodeManager;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (args.length == 0) {
            // Selbst
            if (sender instanceof Player player) {
                if (!player.hasPermission("super.godmode")) {
                    player.sendMessage(pre + ChatColor.RED + "You do not have permission to use this command.");
                    return true;
                }
                toggleGodmode(player);
                return true;
            } else {
                sender.sendMessage(pre + ChatColor.RED + "Only players can run this command.");
                return true;
            }
        } else {
            // Für andere (z.B. /godmode Spieler)
            if (!sender.hasPermission("super.godmode.others")) {
                sender.sendMessage(pre + ChatColor.RED + "You do not have permission to toggle godmode for others.");
                return true;
            }

            // The full name is needed here; a partial name yields null and leads to the not-found
            // message.
            Player target = Bukkit.getPlayerExact(args[0]);
            if (target == null) {
                sender.sendMessage(pre + ChatColor.RED + "Player not found.");
                return true;
            }

            toggleGodmode(target);

            // The state is read after toggling, so it reports the new value: a target without
            // godmode gets it enabled, and the sender sees "enabled".
            sender.sendMessage(pre + ChatColor.GOLD + "Godmode for " + target.getName() + " has been " +
                    (godmodeManager.isGodmode(target.getUniqueId()) ? ChatColor.GREEN + "enabled" : ChatColor.RED + "disabled") +
                    ChatColor.GOLD + ".");
            return true;
        }
    }

    /**
     * The current flag decides whether to enable or disable, so calling this twice restores the
     * original state.
     */
    private void toggleGodmode(Player player) {
        UUID uuid = player.getUniqueId();
        if (godmodeManager.isGodmode(uuid)) {
            godmodeManager.disableGodmode(uuid);
            player.sendMessage(pre + ChatColor.RED + "Godmode deaktiviert.");
        } else {
            godmodeManager.enableGodmode(uuid);
            player.sendMessage(pre + ChatColor.GREEN + "Godmode aktiviert.");
        }
    }
}
