/*
 * Exercises the plugin end to end through Runner: each test types action lines such as join, chat,
 * click or restart, then checks what the log, the runner and message recipients print into one
 * shared buffer. run builds the runner lazily, with Vault unless start(false) came first, inside a
 * fresh temporary folder, so config.yml and data.yml edits stay within one test.
 */
package me.tordelia.bankcraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.bukkit.Runner;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BankCraftTest {

    /**
     * The default no-permission reply with its § red code; tests expect it just before the
     * runner's next report.
     */
    static final String DENIED = "§cNo permission.";

    @TempDir
    File folder;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    Runner runner;

    String start(boolean withVault) throws Exception {
        runner = new Runner(new PrintStream(out, true), folder, withVault);
        return out.toString();
    }

    /**
     * The buffer is reset first, so the result holds only these lines' output, not the enable log.
     */
    String run(String... lines) throws Exception {
        if (runner == null) {
            start(true);
        }
        out.reset();
        for (String line : lines) {
            runner.run(line);
        }
        return out.toString();
    }

    /**
     * Opens the bank window and clicks slot 15 first, so the given chat lines answer the transfer
     * prompts that this click begins.
     */
    String transfer(String... lines) throws Exception {
        run("Ann /bank open", "Ann click 15");
        return run(lines);
    }

    Path config() {
        return folder.toPath().resolve("plugins/BankCraft/config.yml");
    }

    @Test
    void enableWithoutVaultDisables() throws Exception {
        // Without Vault the enable ends in disabling, after which /bank is an unknown command.
        assertTrue(start(false).contains("[SEVERE] [BankCraft] Disabling BankCraft."));
        assertTrue(run("join Ann 0", "Ann /bank").contains("Unknown command."));
    }

    @Test
    void enableFindsVaultAndLogsBadInterestSettings() throws Exception {
        Files.createDirectories(config().getParent());
        String defaults = new String(getClass().getResourceAsStream("/config.yml").readAllBytes());
        // Turns the default 5% into 150% and daily into monthly, two values that enabling must
        // reject and log.
        Files.writeString(config(), defaults.replace("5%", "150%").replace("daily", "monthly"));
        String log = start(true);
        assertTrue(log.startsWith("[INFO] [BankCraft] Vault & Economy Plugin Found!\n"));
        assertTrue(log.contains("[SEVERE] [BankCraft] Invalid Configuration. 'interest_percentage'"));
        assertTrue(log.contains("[SEVERE] [BankCraft] Invalid Configuration. 'interest_interval'"));
    }

    @Test
    void helpShowsPermittedLinesAndConsoleIsRefused() throws Exception {
        // join takes a name, a starting wallet and any permissions; with only bankcraft.reload,
        // help lists reload but not open.
        String help = run("join Ann 0 bankcraft.reload", "Ann /bank");
        assertTrue(help.contains("/bank reload") && !help.contains("/bank open"));
        assertTrue(help.contains("by PlumHarbor.") && help.contains("§av1.0.0"));
        // The console passes every permission check but is still refused because it is not a
        // player.
        assertTrue(run("console /bank").contains("console: §6[Bank]§r §cOnly players can use this command."));
    }

    @Test
    void reloadReadsEditedConfigWithPermissionOnly() throws Exception {
        run("join Ann 0 bankcraft.reload", "join Bob 0");
        // The file is edited after start, so Bob sees the new text only because Ann's reload ran
        // first.
        Files.writeString(config(), Files.readString(config()).replace("No permission.", "Not allowed."));
        assertTrue(run("Ann /bank reload", "Bob /bank reload").contains("Bob: §6[Bank]§r §cNot allowed."));
    }

    @Test
    void openNeedsRemotePermission() throws Exception {
        assertTrue(run("join Ann 0 bankcraft.use.remote", "Ann /bank open", "Ann look").contains("13 GOLD_BLOCK 1 §e§lView Balance"));
        assertTrue(run("join Bob 0", "Bob /bank use", "Bob look").contains(DENIED + "\nBob sees no window"));
    }

    @Test
    void signPlacementNeedsCreatePermission() throws Exception {
        assertTrue(run("join Ann 0 bankcraft.create", "Ann sign a [Bank]").contains("Bank sign created.\nsign a stands"));
        assertTrue(run("join Bob 0", "Bob sign b [Bank]").contains(DENIED + "\nsign b is broken"));
    }

    @Test
    void signUseNeedsUsePermission() throws Exception {
        run("join Ann 0 bankcraft.create bankcraft.use", "join Bob 0", "Ann sign a [Bank]");
        assertTrue(run("Ann use a", "Ann look").contains("Ann sees §6§lBank"));
        assertTrue(run("Bob use a", "Bob look").contains(DENIED + "\nBob sees no window"));
    }

    @Test
    void signBreakNeedsCreatePermission() throws Exception {
        run("join Ann 0 bankcraft.create", "join Bob 0", "Ann sign a [Bank]");
        assertTrue(run("Bob break a").contains(DENIED + "\nsign a stands"));
        assertTrue(run("Ann break a").contains("Bank sign removed.\nsign a is broken"));
    }

    @Test
    void windowGivesNothingAndShowsGroupedBalance() throws Exception {
        run("join Ann 5000 bankcraft.use.remote");
        // Deposits 1234.5 of the 5000 wallet; the typed dollar sign and comma are accepted, and
        // the balance reads back as $1,234.5.
        transfer("Ann chat d", "Ann chat $1,234.5");
        // The runner empties a clicked slot unless the click is cancelled, so the pane still at
        // slot 0 shows that the click was cancelled.
        assertTrue(run("Ann /bank open", "Ann click 0", "Ann look").contains("  0 BLACK_STAINED_GLASS_PANE"));
        assertTrue(run("Ann click 13", "Ann look").contains("balance is §e$1,234.5§a.\nAnn sees no window"));
    }

    @Test
    void vaultOutlivesRestart() throws Exception {
        run("join Ann 500 bankcraft.use.remote", "Ann /bank open", "Ann click 11", "Ann put 3 DIAMOND 5", "Ann close", "restart");
        // restart disables and re-enables the plugin, so the diamonds at slot 3 must survive that
        // cycle.
        assertTrue(run("Ann /bank open", "Ann click 11", "Ann look").contains("Ann sees Ann's Bank Vault\n  3 DIAMOND 5\n"));
    }

    @Test
    void depositAndWithdrawMoveMoneyUnheard() throws Exception {
        run("join Ann 500 bankcraft.use.remote", "join Bob 0");
        // Wallet 500, deposit 300 leaves 200, withdraw 100 makes 300, and the bank holds 300 - 100
        // = 200; no Bob line means the answers never reached public chat.
        String said = transfer("Ann chat deposit", "Ann chat 300") + transfer("Ann chat w", "Ann chat 100", "wallet Ann");
        assertTrue(said.contains("wallet Ann: 300.0") && !said.contains("Bob:"));
        assertTrue(run("Ann /bank open", "Ann click 13").contains("balance is §e$200§a."));
    }

    @Test
    void transferCancelsOrFailsWithoutMovingMoney() throws Exception {
        run("join Ann 50 bankcraft.use.remote");
        // Each refusal leaves the wallet at 50: an unknown choice, a non-number, 51 over the
        // wallet, and withdrawing from an empty bank.
        assertTrue(transfer("Ann chat maybe").contains("§cCancelled."));
        assertTrue(transfer("Ann chat d", "Ann chat lots").contains("§cCancelled."));
        assertTrue(transfer("Ann chat d", "Ann chat 51").contains("§cYou cannot deposit that amount."));
        assertTrue(transfer("Ann chat w", "Ann chat 1").contains("§cYou cannot withdraw that amount."));
        assertTrue(run("wallet Ann").contains("wallet Ann: 50.0"));
    }

    @Test
    void joinGivesZeroBalanceAndDisableWritesIt() throws Exception {
        run("join Ann 0", "restart");
        String uuid = Bukkit.getOnlinePlayers().iterator().next().getUniqueId().toString();
        File data = new File(folder, "plugins/BankCraft/data.yml");
        // The disable during restart has written Ann's joining balance of 0 under balance.<uuid>.
        assertEquals("0", YamlConfiguration.loadConfiguration(data).getString("balance." + uuid));
    }
}
