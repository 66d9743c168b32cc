/*
 * Bootstraps the plugin: on enable it stores the running instance in a static field, announces
 * startup to the log and chat, builds the godmode and message managers, and wires listeners and
 * command executors to them. On disable it only announces shutdown. One godmode manager object is
 * handed to both ListenerGodMode and CommandGodMode, so both see the same state.
 */
package de;

import de.oblafen.CommandFly;
import de.oblafen.CommandGodMode;
import de.oblafen.CommandHeal;
import de.oblafen.CommandTest;
import de.oblafen.CommandVanish;
import de.listener.ListenerGodMode;
import de.listener.ListenerJoin;
import de.manager.ManagerGodMode;
import de.manager.ManagerMessage;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public final class Main extends JavaPlugin {

    /**
     * Prefix that every command class imports statically and puts in front of each chat message.
     */
    public static final String pre = "[Hi] ";

    private ManagerGodMode godmodeManager;
    private ManagerMessage messageManager;

    @Override
    public void onEnable() {

        // This static handle is null until onEnable runs, so code that reads Main.instance before
        // enable gets null.
        instance = this;

        // Startup Message
        String startupMsg = pre + "[" + getName() + "] successfully loaded";
        Bukkit.getLogger().info(startupMsg);
        Bukkit.broadcastMessage(startupMsg);

        // Init Managers
        godmodeManager = new ManagerGodMode(getDataFolder());
        messageManager = new ManagerMessage(this);

        // Register Listeners, Commands, TabCompleters
        registerListeners();
        registerCommands();
        registerTabCompleters();
    }

    @Override
    public void onDisable() {
        String shutdownMsg = pre + "[" + getName() + "] successfully ended";
        Bukkit.getLogger().info(shutdownMsg);
        Bukkit.broadcastMessage(shutdownMsg);
    }

    private void registerListeners() {
        PluginManager pm = Bukkit.getPluginManager();
        pm.registerEvents(new ListenerJoin(this), this);
        pm.registerEvents(new ListenerGodMode(godmodeManager), this);
    }

    private void registerCommands() {
        getCommand("PlTest").setExecutor(new CommandTest());
        getCommand("fly").setExecutor(new CommandFly());
        getCommand("heal").setExecutor(new CommandHeal());
        getCommand("godmode").setExecutor(new CommandGodMode(godmodeManager));
        getCommand("vanish").setExecutor(new CommandVanish());
    }

    private void registerTabCompleters() {
    }

    // Getter for GodmodeManager and MessageManager
    public ManagerGodMode getGodmodeManager() {
        return godmodeManager;
    }

    public ManagerMessage getMessageManager() {
        return messageManager;
    }

    public static Main instance;
}
