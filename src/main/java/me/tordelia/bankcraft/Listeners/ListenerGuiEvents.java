/*
 * Drives the bank menu and the flows it starts. Clicks in the shared menu are cancelled and routed
 * by button name to a balance message, a personal 54-slot vault, or a two-step chat dialog for
 * deposit or withdrawal. Vault inventories opened here are tracked per player and copied into the
 * plugin's vaults map when closed. The dialog keeps its step in transfers: a null entry waits for
 * the choice, "deposit" or "withdraw" then waits for the amount, and any other reply ends it.
 * Transfers move money between the Vault economy and the "balance.<uuid>" string in the data
 * config.
 */
package me.tordelia.bankcraft.Listeners;

import java.text.NumberFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import me.tordelia.bankcraft.BankCraft;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.Inventory;

public class ListenerGuiEvents implements Listener {

    BankCraft plugin;

    // player UUID -> chosen action ("deposit"/"withdraw"), or null while still choosing
    Map<String, String> transfers = Collections.synchronizedMap(new HashMap<String, String>());

    // player UUID -> vault inventory currently opened by that player
    Map<String, Inventory> openVaults = new HashMap<String, Inventory>();

    public ListenerGuiEvents(BankCraft plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onGUIClick(InventoryClickEvent event) {
        // The identity check works because every player is shown the same mainBankGUI object.
        // Cancelling keeps items from being taken from the menu or placed in it.
        if (event.getInventory() == plugin.mainBankGUI) {
            event.setCancelled(true);
            // Empty slots and items without meta are ignored. Panes carry the name " ", so they
            // match none of the three checks below.
            if (event.getCurrentItem() == null || !event.getCurrentItem().hasItemMeta()) return;
            String itemTitle = event.getCurrentItem().getItemMeta().getDisplayName();
            if (itemTitle.contains("View Balance")) {
                Player player = (Player) event.getWhoClicked();
                // The balance string exists for online players because the join handler and
                // onEnable set it to "0" when it is missing.
                double amount = Double.parseDouble(plugin.dataManager.getConfig().getString("balance." + player.getUniqueId().toString()));

                // Uses the default locale's grouping; in an English locale 12345.5 prints as
                // "12,345.5".
                NumberFormat numberFormat = NumberFormat.getInstance();
                numberFormat.setGroupingUsed(true);
                String amountFormatted = numberFormat.format(amount);

                String balanceMessage = plugin.configuration.getString("bank_balance_message").replace("%money%", amountFormatted);
                player.closeInventory();
                plugin.sendMessage(player, balanceMessage);
            }
            if (itemTitle.contains("Player Vault")) {
                Player player = (Player) event.getWhoClicked();
                // A new inventory is built on each click and filled from the stored array if there
                // is one; the player is its holder.
                Inventory inventory = Bukkit.createInventory(player, 54, player.getDisplayName() + "'s Bank Vault");
                if (plugin.vaults.containsKey(player.getUniqueId().toString())) {
                    inventory.setContents(plugin.vaults.get(player.getUniqueId().toString()));
                }
                // Tracked so that onGUIClose can tell this vault apart from any other inventory
                // the player closes.
                openVaults.put(player.getUniqueId().toString(), inventory);
                player.openInventory(inventory);
            }
            if (itemTitle.contains("Withdraw/Deposit")) {
                Player player = (Player) event.getWhoClicked();
                // A null value means the player is still choosing between deposit and withdraw;
                // onMessage captures the next chat line.
                transfers.put(player.getUniqueId().toString(), null);
                player.closeInventory();
                plugin.sendMessage(player, plugin.configuration.getString("withdraw_deposit_message"));
            }
        }
    }

    @EventHandler
    public void onGUIClose(InventoryCloseEvent event) {
        // Only closing the tracked inventory itself stores it; its 54-slot contents become the
        // player's saved array.
        Player player = (Player) event.getPlayer();
        Inventory vault = openVaults.get(player.getUniqueId().toString());
        if (vault != null && event.getInventory() == vault) {
            plugin.vaults.put(player.getUniqueId().toString(), event.getInventory().getContents());
            openVaults.remove(player.getUniqueId().toString());
        }
    }

    @EventHandler
    public void onMessage(AsyncPlayerChatEvent event) {
        // Only players with a dialog in progress are affected, and cancelling keeps their reply
        // out of public chat.
        if (transfers.containsKey(event.getPlayer().getUniqueId().toString())) {
            event.setCancelled(true);
            // chat comes off the main thread; the transfer runs on it
            if (!Bukkit.isPrimaryThread()) {
                // The cancel above must run before this return so the message is not broadcast; in
                // the scheduled rerun the thread check passes and the dialog continues.
                Bukkit.getScheduler().runTask(plugin, () -> onMessage(event));
                return;
            }

            // The key is known to exist here, so null means the player has not picked an action
            // yet.
            String option = transfers.get(event.getPlayer().getUniqueId().toString());
            if (option == null) {
                // Any message containing "deposit", or exactly "d", picks deposit. It is checked
                // first, so a line containing both words chooses deposit.
                if (event.getMessage().toLowerCase().contains("deposit") || event.getMessage().toLowerCase().equals("d")) {
                    transfers.put(event.getPlayer().getUniqueId().toString(), "deposit");
                    String nextStep = plugin.configuration.getString("withdraw_deposit_amount").replace("%action%", "deposit");
                    plugin.sendMessage(event.getPlayer(), nextStep);
                    return;
                }
                if (event.getMessage().toLowerCase().contains("withdraw") || event.getMessage().toLowerCase().equals("w")) {
                    transfers.put(event.getPlayer().getUniqueId().toString(), "withdraw");
                    String nextStep = plugin.configuration.getString("withdraw_deposit_amount").replace("%action%", "withdraw");
                    plugin.sendMessage(event.getPlayer(), nextStep);
                    return;
                }
                // Any other reply sends the cancel message and removes the entry, so the player's
                // next chat line is ordinary chat again.
                plugin.sendMessage(event.getPlayer(), plugin.configuration.getString("withdraw_deposit_cancel_message"));
                transfers.remove(event.getPlayer().getUniqueId().toString());

            } else {
                if (option.equalsIgnoreCase("deposit")) {
                    Economy economy = plugin.economy;
                    try {
                        // "$" and "," are stripped before parsing, so "$1,250.5" becomes 1250.5;
                        // text that still fails to parse ends the dialog through the catch below.
                        double amount = Double.parseDouble(event.getMessage().replace("$", "").replace(",", ""));
                        // The amount must be positive and covered by the economy account. It is
                        // taken from the economy first and then added to the stored balance: 100
                        // over "50.0" stores "150.0".
                        if (amount > 0 && economy.has(event.getPlayer(), amount)) {
                            economy.withdrawPlayer(event.getPlayer(), amount);
                            double balanceBefore = Double.parseDouble(plugin.dataManager.getConfig().getString("balance." + event.getPlayer().getUniqueId().toString()));
                            plugin.dataManager.getConfig().set("balance." + event.getPlayer().getUniqueId().toString(), Double.toString(balanceBefore + amount));
                            transfers.remove(event.getPlayer().getUniqueId().toString());
                            String response = plugin.configuration.getString("withdraw_deposit_success").replace("%money%", "" + amount).replace("%action%", "deposit");
                            plugin.sendMessage(event.getPlayer(), response);
                        } else {
                            // On failure the %money% placeholder is blanked and the dialog ends,
                            // so another attempt needs a new click on the button.
                            String response = plugin.configuration.getString("withdraw_deposit_fail").replace("%money%", "").replace("%action%", "deposit");
                            transfers.remove(event.getPlayer().getUniqueId().toString());
                            plugin.sendMessage(event.getPlayer(), response);
                        }
                    } catch (NumberFormatException e) {
                        plugin.sendMessage(event.getPlayer(), plugin.configuration.getString("withdraw_deposit_cancel_message"));
                        transfers.remove(event.getPlayer().getUniqueId().toString());
                    }
                    return;
                }
                if (option.equalsIgnoreCase("withdraw")) {
                    Economy economy = plugin.economy;
                    try {
                        double amount = Double.parseDouble(event.getMessage().replace("$", "").replace(",", ""));
                        double balanceBefore = Double.parseDouble(plugin.dataManager.getConfig().getString("balance." + event.getPlayer().getUniqueId().toString()));
                        // Withdrawal checks the stored bank balance rather than the economy. With
                        // a balance of 150.0, asking for 200 fails, while 150 pays out 150 and
                        // stores "0.0".
                        if (amount > 0 && balanceBefore >= amount) {
                            economy.depositPlayer(event.getPlayer(), amount);
                            plugin.dataManager.getConfig().set("balance." + event.getPlayer().getUniqueId().toString(), Double.toString(balanceBefore - amount));
                            transfers.remove(event.getPlayer().getUniqueId().toString());
                            String response = plugin.configuration.getString("withdraw_deposit_success").replace("%money%", "" + amount).replace("%action%", "withdraw");
                            plugin.sendMessage(event.getPlayer(), response);
                        } else {
                            String response = plugin.configuration.getString("withdraw_deposit_fail").replace("%money%", "").replace("%action%", "withdraw");
                            transfers.remove(event.getPlayer().getUniqueId().toString());
                            plugin.sendMessage(event.getPlayer(), response);
                        }
                    } catch (NumberFormatException e) {
                        plugin.sendMessage(event.getPlayer(), plugin.configuration.getString("withdraw_deposit_cancel_message"));
                        transfers.remove(event.getPlayer().getUniqueId().toString());
                    }
                }
            }
        }
    }
}
