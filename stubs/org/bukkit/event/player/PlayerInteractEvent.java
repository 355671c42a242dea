// Stand-in for Bukkit (see README).
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.EquipmentSlot;

/**
 * Carries no item or block face, unlike Bukkit's event.
 */
public class PlayerInteractEvent extends Event {

    final Action action;
    final Block block;
    final EquipmentSlot hand;

    public PlayerInteractEvent(Player player, Action action, Block block, EquipmentSlot hand) {
        super(player);
        this.action = action;
        this.block = block;
        this.hand = hand;
    }

    public boolean hasBlock() {
        return block != null;
    }

    public Action getAction() {
        return action;
    }

    public Block getClickedBlock() {
        return block;
    }

    public EquipmentSlot getHand() {
        return hand;
    }
}
