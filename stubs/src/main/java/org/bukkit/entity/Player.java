// Stand-in for the Bukkit API's Player.
package org.bukkit.entity;

import org.bukkit.plugin.Plugin;

public interface Player extends Entity {

    boolean getAllowFlight();

    void setAllowFlight(boolean flight);

    boolean isFlying();

    void setFlying(boolean value);

    double getHealth();

    void setHealth(double health);

    double getMaxHealth();

    void setMaxHealth(double health);

    int getFoodLevel();

    void setFoodLevel(int value);

    void hidePlayer(Plugin plugin, Player player);

    void showPlayer(Plugin plugin, Player player);

    boolean canSee(Player player);
}
