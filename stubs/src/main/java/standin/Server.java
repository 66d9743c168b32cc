// Stand-in for the Minecraft server: it loads the plugin named by plugin.yml and plays console lines against it.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server implements PluginManager {

    private final List<Map.Entry<Method, Listener>> handlers = new ArrayList<>();
    private final PrintStream out;
    private final JavaPlugin plugin;

    /** Loads the plugin from plugin.yml on the classpath, with its data folder in plugins/NAME/ under folder, and enables it. */
    @SuppressWarnings("unchecked")
    public Server(File folder, PrintStream out) throws ReflectiveOperationException {
        this.out = out;
        Bukkit.players.clear();
        Bukkit.pluginManager = this;
        Bukkit.console = new CommandSender() {
            public void sendMessage(String message) {
                out.println(message);
            }

            public boolean hasPermission(String name) {
                return true;
            }

            public String getName() {
                return "CONSOLE";
            }
        };
        Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        String name = (String) yml.get("name");
        plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(name, ((Map<String, Object>) yml.get("commands")).keySet(), new File(folder, "plugins/" + name));
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."), System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.equals("stop"); line = in.readLine()) {
            try {
                server.run(line);
            } catch (RuntimeException e) {
                System.out.println("Error: " + e.getMessage());
            }
        }
        server.run("stop");
    }

    /** Plays one console line: join, op, as, damage, info, stop, or else a console command. */
    public void run(String line) throws ReflectiveOperationException {
        String[] words = line.trim().split(" +");
        switch (words[0]) {
            case "join" -> {
                Player player = new OnlinePlayer(words[1]);
                Bukkit.players.add(player);
                String message = call(new PlayerJoinEvent(player, ChatColor.YELLOW + words[1] + " joined the game")).getJoinMessage();
                if (message != null) {
                    Bukkit.broadcastMessage(message);
                }
            }
            case "op" -> player(words[1]).op = true;
            case "as" -> command(player(words[1]), Arrays.copyOfRange(words, 2, words.length));
            case "damage" -> {
                Player player = player(words[1]);
                EntityDamageEvent event = call(new EntityDamageEvent(player, Double.parseDouble(words[2])));
                if (!event.isCancelled()) {
                    player.setHealth(player.getHealth() - event.getDamage());
                }
            }
            case "info" -> {
                Player player = player(words[1]);
                out.println(player.getName() + ": allow-flight " + player.getAllowFlight() + ", flying " + player.isFlying()
                        + ", health " + player.getHealth() + ", food " + player.getFoodLevel() + ", seen by "
                        + Bukkit.players.stream().filter(p -> p.canSee(player)).map(Player::getName).toList());
            }
            case "stop" -> plugin.onDisable();
            default -> command(Bukkit.console, words);
        }
    }

    private void command(CommandSender sender, String[] words) {
        PluginCommand command = plugin.getCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command: " + words[0]);
        } else {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    private OnlinePlayer player(String name) {
        Player player = Bukkit.getPlayerExact(name);
        if (player == null) {
            throw new NoSuchElementException(name + " is not online");
        }
        return (OnlinePlayer) player;
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                handlers.add(Map.entry(method, listener));
            }
        }
    }

    /** Hands the event to each handler whose parameter type fits it. */
    private <T> T call(T event) throws ReflectiveOperationException {
        for (Map.Entry<Method, Listener> handler : handlers) {
            if (handler.getKey().getParameterTypes()[0].isInstance(event)) {
                handler.getKey().invoke(handler.getValue(), event);
            }
        }
        return event;
    }

    private class OnlinePlayer implements Player {

        private final String name;
        private final Set<Player> hidden = new HashSet<>();
        private boolean op;
        private boolean allowFlight;
        private boolean flying;
        private double health = 20;
        private double maxHealth = 20;
        private int foodLevel = 20;

        OnlinePlayer(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        /** The same name always gets the same UUID, as on a server in offline mode. */
        public UUID getUniqueId() {
            // Bukkit's offline mode hashes "OfflinePlayer:" followed by the name, so these UUIDs
            // differ from a real server's UUIDs for the same name.
            return UUID.nameUUIDFromBytes(name.getBytes());
        }

        public void sendMessage(String message) {
            out.println("[to " + name + "] " + message);
        }

        /**
         * Every permission name answers with the op flag here, whereas Bukkit checks each
         * permission against its own default and grants, so on a real server a non-op can still
         * hold permissions that default to true.
         */
        public boolean hasPermission(String permission) {
            return op;
        }

        public boolean getAllowFlight() {
            return allowFlight;
        }

        public void setAllowFlight(boolean flight) {
            allowFlight = flight;
        }

        public boolean isFlying() {
            return flying;
        }

        public void setFlying(boolean value) {
            if (value && !allowFlight) {
                throw new IllegalArgumentException("Flight is not allowed for " + name);
            }
            flying = value;
        }

        public double getHealth() {
            return health;
        }

        /**
         * Only values above the maximum are refused here, while Bukkit also refuses negative
         * health, which the damage line can produce.
         */
        public void setHealth(double health) {
            if (health > maxHealth) {
                throw new IllegalArgumentException("Health " + health + " is above the maximum " + maxHealth);
            }
            this.health = health;
        }

        public double getMaxHealth() {
            return maxHealth;
        }

        public void setMaxHealth(double health) {
            maxHealth = health;
            this.health = Math.min(this.health, health);
        }

        public int getFoodLevel() {
            return foodLevel;
        }

        public void setFoodLevel(int value) {
            foodLevel = value;
        }

        /**
         * A player hidden from themself is stored here, while Bukkit ignores such a call.
         */
        public void hidePlayer(Plugin plugin, Player player) {
            hidden.add(player);
        }

        public void showPlayer(Plugin plugin, Player player) {
            hidden.remove(player);
        }

        public boolean canSee(Player player) {
            return !hidden.contains(player);
        }
    }
}
