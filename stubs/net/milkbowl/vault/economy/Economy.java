// Stand-in for Vault's Economy (see README): a wallet per player, in memory.
package net.milkbowl.vault.economy;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;

public class Economy {

    final Map<UUID, Double> wallets = new HashMap<>();

    public double getBalance(Player player) {
        return wallets.getOrDefault(player.getUniqueId(), 0.0);
    }

    public boolean has(Player player, double amount) {
        return getBalance(player) >= amount;
    }

    /**
     * Returns nothing here; Vault's withdrawPlayer returns an EconomyResponse.
     */
    public void withdrawPlayer(Player player, double amount) {
        wallets.put(player.getUniqueId(), getBalance(player) - amount);
    }

    public void depositPlayer(Player player, double amount) {
        wallets.put(player.getUniqueId(), getBalance(player) + amount);
    }
}
