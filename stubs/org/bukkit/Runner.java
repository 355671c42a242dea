// Stand-in host (see README): the runner that plays the server's part, one typed line an action.
package org.bukkit;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class Runner {

    final Server server;
    final PluginManager pluginManager;
    final CommandSender console = new CommandSender("console", null);
    final Map<String, Block> signs = new HashMap<>();
    JavaPlugin plugin;

    public Runner(PrintStream out, File folder, boolean withVault) throws ReflectiveOperationException {
        server = new Server(out, folder);
        Bukkit.setServer(server);
        pluginManager = server.getPluginManager();
        if (withVault) {
            String vault = "{name: Vault, main: org.bukkit.plugin.java.JavaPlugin}";
            pluginManager.loadPlugin(new PluginDescriptionFile(new ByteArrayInputStream(vault.getBytes())));
            server.getServicesManager().register(Economy.class, new Economy());
        }
        start();
    }

    // BankCraft, from its own plugin.yml
    void start() throws ReflectiveOperationException {
        plugin = pluginManager.loadPlugin(new PluginDescriptionFile(Runner.class.getResourceAsStream("/plugin.yml")));
        pluginManager.enablePlugin(plugin);
    }

    // one action a line; "novault" starts without Vault
    public static void main(String[] args) throws Exception {
        Runner runner = new Runner(System.out, new File("."), !Arrays.asList(args).contains("novault"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            runner.run(line);
        }
        runner.pluginManager.disablePlugin(runner.plugin);
    }

    public void run(String line) {
        String[] words = line.trim().split(" ", 3);
        String rest = words.length > 2 ? words[2] : "";
        try {
            switch (words[0]) {
                case "join" -> join(line.trim().split(" "));
                case "wallet" -> server.out.println("wallet " + words[1] + ": " + economy().getBalance(server.players.get(words[1])));
                case "restart" -> {
                    pluginManager.disablePlugin(plugin);
                    start();
                }
                case "console" -> command(console, words[1], rest);
                default -> act(server.players.get(words[0]), words[1], rest);
            }
            // Queued scheduler tasks run here, before the next input line, rather than on a later
            // server tick as in Bukkit.
            while (!Bukkit.getScheduler().tasks.isEmpty()) {
                Bukkit.getScheduler().tasks.remove().run();
            }
        } catch (RuntimeException | ReflectiveOperationException e) {
            server.out.println("runner: " + e);
        }
    }

    Economy economy() {
        RegisteredServiceProvider<Economy> registration = server.getServicesManager().getRegistration(Economy.class);
        return registration == null ? null : registration.getProvider();
    }

    void join(String[] words) {
        Player player = new Player(words[1], Set.of(Arrays.copyOfRange(words, 3, words.length)));
        server.players.put(words[1], player);
        if (economy() != null) {
            // The typed amount is credited to the wallet on join, which a Bukkit join does not do.
            economy().depositPlayer(player, Double.parseDouble(words[2]));
        }
        pluginManager.callEvent(new PlayerJoinEvent(player));
    }

    void command(CommandSender sender, String typed, String rest) {
        // A disabled plugin's command is answered as unknown here; Bukkit's PluginCommand raises a
        // CommandException instead.
        Command command = typed.startsWith("/") && plugin.isEnabled() ? plugin.getCommand(typed.substring(1)) : null;
        if (command == null) {
            sender.sendMessage("Unknown command.");
            return;
        }
        // The boolean result is ignored; Bukkit shows the command's usage when it is false.
        command.getExecutor().onCommand(sender, command, typed.substring(1), rest.isEmpty() ? new String[0] : rest.split(" "));
    }

    void act(Player player, String verb, String rest) {
        Inventory window = player.getOpenInventory();
        String[] args = rest.split(" ", 2);
        switch (verb) {
            case "click", "put" -> {
                int slot = Integer.parseInt(args[0]);
                InventoryClickEvent event = new InventoryClickEvent(player, window, slot);
                pluginManager.callEvent(event);
                if (!event.isCancelled()) {
                    String[] item = rest.split(" ");
                    // An uncancelled click empties the slot and a put fills it directly, with no
                    // cursor as in Bukkit.
                    window.setItem(slot, verb.equals("put") ? new ItemStack(Material.valueOf(item[1]), Integer.parseInt(item[2])) : null);
                }
            }
            case "look" -> {
                server.out.println(player.getName() + " sees " + (window == null ? "no window" : window.getTitle()));
                ItemStack[] items = window == null ? new ItemStack[0] : window.getContents();
                for (int slot = 0; slot < items.length; slot++) {
                    if (items[slot] != null) {
                        String name = items[slot].hasItemMeta() ? " " + items[slot].getItemMeta().getDisplayName() : "";
                        server.out.println("  " + slot + " " + items[slot].getType() + " " + items[slot].getAmount() + name);
                    }
                }
            }
            case "close" -> player.closeInventory();
            case "chat" -> {
                AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, rest);
                CompletableFuture.runAsync(() -> pluginManager.callEvent(event)).join();
                if (!event.isCancelled()) {
                    server.getOnlinePlayers().forEach(other -> other.sendMessage("<" + player.getName() + "> " + rest));
                }
            }
            case "sign" -> {
                Block block = new Block(new Sign());
                signs.put(args[0], block);
                SignChangeEvent event = new SignChangeEvent(block, player, new String[] {args[1], "", "", ""});
                pluginManager.callEvent(event);
                if (!event.isCancelled() && block.getState() instanceof Sign sign) {
                    for (int i = 0; i < 4; i++) {
                        sign.setLine(i, event.getLines()[i]);
                    }
                }
                showSign(args[0]);
            }
            case "use" -> pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, signs.get(rest), EquipmentSlot.HAND));
            case "break" -> {
                BlockBreakEvent event = new BlockBreakEvent(signs.get(rest), player);
                pluginManager.callEvent(event);
                if (!event.isCancelled()) {
                    signs.get(rest).breakNaturally();
                }
                showSign(rest);
            }
            default -> command(player, verb, rest);
        }
    }

    void showSign(String id) {
        server.out.println("sign " + id + (signs.get(id).getState() == null ? " is broken" : " stands"));
    }
}
