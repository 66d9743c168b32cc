/*
 * Cancels each damage event whose victim is a player listed in the shared ManagerGodMode, so that
 * player loses no health, while other entities and players outside the set are hurt as usual.
 */
package de.listener;

import de.manager.ManagerGodMode;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

public class ListenerGodMode implements Listener {

    private final ManagerGodMode godmodeManager;

    public ListenerGodMode(ManagerGodMode godmodeManager) {
        this.godmodeManager = godmodeManager;
    }

    @EventHandler
    public void onDamage(EntityDamageEvent event) {
        if (event.getEntity() instanceof Player player && godmodeManager.isGodmode(player.getUniqueId())) {
            event.setCancelled(true);
        }
    }
}
