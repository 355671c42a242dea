// Stand-in for Bukkit (see README).
package org.bukkit.event;

import org.bukkit.entity.Player;

// every event here has the player who caused it and can be cancelled
public class Event {

    final Player player;
    boolean cancelled;

    public Event(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
