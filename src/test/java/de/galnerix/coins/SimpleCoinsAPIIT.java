/*
 * Drives the plug-in through the console lines of ConsoleServer and checks both its chat replies
 * and the balances it stores. Before each test the coins table is dropped and sql-config.yml is
 * rewritten with only user and password, so enabling must fill in the rest and recreate the table.
 * restart swaps config.yml and builds a fresh server, which enables the plug-in again. Balances
 * are read and set through the static Coins calls, and the tests expect these to agree with what
 * the commands report.
 */
package de.galnerix.coins;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.DriverManager;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import stub.ConsoleServer;

/**
 * Runs target/SimpleCoinsAPI.jar in the stand-in server from stubs/, in target/server, against the
 * MariaDB that .ci/run starts: database coins on localhost:3306, user coins, password coins.
 */
class SimpleCoinsAPIIT {

	/**
	 * Relative to the working directory, where ConsoleServer also lists plugins/, so this is the
	 * folder the enabled plug-in reads and writes.
	 */
	private static final Path FOLDER = Path.of("plugins/SimpleCoinsAPI");
	/**
	 * Replaced by restart, which stops the previous one first so its onDisable runs before the
	 * plug-in is enabled again.
	 */
	private ConsoleServer server;

	private static Connection db() throws Exception {
		return DriverManager.getConnection("jdbc:mysql://localhost:3306/coins", "coins", "coins");
	}

	@BeforeAll
	static void install() throws Exception {
		Files.createDirectories(FOLDER);
		// Copied once for the class; from target/server, the ../ path reaches the built jar in
		// target/.
		Files.copy(Path.of("../SimpleCoinsAPI.jar"), Path.of("plugins/SimpleCoinsAPI.jar"),
				StandardCopyOption.REPLACE_EXISTING);
	}

	@BeforeEach
	void start() throws Exception {
		try (Connection db = db()) {
			// Every test starts with no accounts, and enabling has to create the table again.
			db.createStatement().execute("DROP TABLE IF EXISTS coins");
		}
		// Host, port and database are left out on purpose, so the first test can check the values
		// the plug-in adds.
		Files.writeString(FOLDER.resolve("sql-config.yml"), "Connection:\n  User: coins\n  Password: coins\n");
		restart(null);
	}

	@AfterEach
	void stop() {
		server.stop();
	}

	/** Stops the running server, if any, then enables the plug-in with this config.yml (none when null). */
	private void restart(String config) throws Exception {
		if (server != null) {
			server.stop();
		}
		// Deleted first so that with a null config the plug-in writes its defaults rather than
		// keeping a previous test's values.
		Files.deleteIfExists(FOLDER.resolve("config.yml"));
		if (config != null) {
			Files.writeString(FOLDER.resolve("config.yml"), config);
		}
		// The constructor enables every jar in plugins/ at once, so the plug-in reads its files at
		// this point.
		server = new ConsoleServer();
	}

	/** Hands the lines to the server's console and returns what was printed, colour codes left out. */
	private String run(String... lines) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Players' messages are printed to System.out, so swapping it collects their replies.
		System.setOut(new PrintStream(printed, true, UTF_8));
		try {
			for (String line : lines) {
				server.handle(line);
			}
		} finally {
			// Restored in finally so that a failing line does not leave output captured for later
			// tests.
			System.setOut(out);
		}
		// A § with the character after it is a colour code; removing each pair leaves the plain
		// text the assertions compare.
		return printed.toString(UTF_8).replaceAll("§.", "");
	}

	private static Integer coins(String name) {
		// An unknown name passes null to the static call.
		return Coins.getCoins(Bukkit.getPlayerExact(name));
	}

	@Test
	void enableAddsMissingDefaultsKeepsSetValuesAndCreatesTheTable() throws Exception {
		restart("Settings:\n  Prefix: '&aShop'\nRewards:\n  Per-Kill: 4\n");
		FileConfiguration config = YamlConfiguration.loadConfiguration(FOLDER.resolve("config.yml").toFile());
		assertEquals("&aShop", config.getString("Settings.Prefix"));
		assertEquals("false", config.getString("Rewards.Enabled"));
		assertEquals(4, config.getInt("Rewards.Per-Kill"));
		// The & code is turned into § and a space is appended to the prefix.
		assertEquals("§aShop ", SimpleCoinsAPI.prefix);
		FileConfiguration sql = YamlConfiguration.loadConfiguration(FOLDER.resolve("sql-config.yml").toFile());
		// These three were absent from the file written in start, so they come from the plug-in's
		// defaults.
		assertEquals("localhost:3306/coins coins coins", sql.getString("Connection.Host") + ":"
				+ sql.getInt("Connection.Port") + "/" + sql.getString("Connection.Database") + " "
				+ sql.getString("Connection.User") + " " + sql.getString("Connection.Password"));
		try (Connection db = db()) {
			// Fails with an SQLException if the table or either column is missing.
			db.createStatement().executeQuery("SELECT uuid, coins FROM coins");
		}
	}

	@Test
	void stopClosesTheConnection() throws Exception {
		run("join alice");
		assertEquals(0, coins("alice"));
		server.stop();
		// After stop the balance reads as null, so the stopped plug-in no longer answers from the
		// database.
		assertNull(coins("alice"));
	}

	@Test
	void joinOpensAnAccountThatAReturningPlayerKeeps() throws Exception {
		run("join alice");
		assertEquals(0, coins("alice"));
		Coins.setCoins(Bukkit.getPlayerExact("alice"), 7);
		// A second join must not reset the balance; the restart then shows it survives in the
		// table.
		run("join alice");
		assertEquals(7, coins("alice"));
		restart(null);
		run("join alice");
		assertEquals(7, coins("alice"));
	}

	@Test
	void coinsShowsTheOwnBalance() throws Exception {
		run("join alice", "perm alice coins.getcoins");
		Coins.setCoins(Bukkit.getPlayerExact("alice"), 12);
		assertEquals("[alice] You have 12 Coins.\n", run("as alice coins"));
	}

	@Test
	void coinsWithANameShowsAnOnlinePlayersBalance() throws Exception {
		run("join alice", "join bob", "perm alice coins.getcoins.others");
		Coins.setCoins(Bukkit.getPlayerExact("bob"), 4);
		// The three lines are a named online player, an offline name, and too many arguments; the
		// last gets only the usage text.
		assertEquals("[alice] bob has 4 Coins.\n[alice] carl is currently not online!\n[alice] Usage: /coins [player]\n",
				run("as alice coins bob", "as alice coins carl", "as alice coins bob carl"));
	}

	@Test
	void givecoinsAddsTheAmount() throws Exception {
		run("join alice", "join bob", "perm alice coins.givecoins", "as alice givecoins bob 5");
		// bob gets 5 and then 3, so the balance is 8, and only the second reply is checked.
		assertEquals("[alice] bob got 3 Coins.\n", run("as alice givecoins bob 3"));
		assertEquals(8, coins("bob"));
	}

	@Test
	void removecoinsTakesTheAmount() throws Exception {
		run("join alice", "join bob", "perm alice coins.removecoins");
		Coins.setCoins(Bukkit.getPlayerExact("bob"), 10);
		assertEquals("[alice] bob now has 3 Coins less.\n", run("as alice removecoins bob 3"));
		assertEquals(7, coins("bob"));
	}

	@Test
	void setcoinsSetsTheValue() throws Exception {
		run("join alice", "join bob", "perm alice coins.setcoins", "as alice setcoins bob 5");
		// The 5 is replaced, not added to.
		assertEquals("[alice] The Coins of bob were set to 9 Coins.\n", run("as alice setcoins bob 9"));
		assertEquals(9, coins("bob"));
	}

	@Test
	void consoleAndPlayersWithoutThePermissionGetNoReply() throws Exception {
		run("join alice", "join bob", "perm alice coins.getcoins");
		// coins.getcoins does not cover another player's balance, and console replies would also
		// be printed here, so the empty string means every line was refused silently.
		assertEquals("", run("as alice coins bob", "console coins", "as alice givecoins bob 1",
				"console givecoins bob 1", "as alice removecoins bob 1", "console removecoins bob 1",
				"as alice setcoins bob 1", "console setcoins bob 1"));
		// bob keeps the 0 his join created.
		assertEquals(0, coins("bob"));
	}

	@Test
	void changingCommandsRejectBadAmountsOfflineTargetsAndWrongArgumentCounts() throws Exception {
		run("join alice", "join bob");
		// Permissions pile up across the loop, so each command runs with its own permission
		// granted.
		for (String command : new String[] { "givecoins", "removecoins", "setcoins" }) {
			run("perm alice coins." + command);
			// A negative amount, an offline target and a missing argument each get their own
			// reply; for setcoins the usage names <value>.
			assertEquals("[alice] Invalid number!\n[alice] carl is currently not online!\n[alice] Usage: /" + command
					+ " <player> " + (command.equals("setcoins") ? "<value>" : "<amount>") + "\n",
					run("as alice " + command + " bob -1", "as alice " + command + " carl 1",
							"as alice " + command + " bob"));
		}
		assertEquals(0, coins("bob"));
	}

	@Test
	void aKillGivesTheKillerTheRewardWhenEnabled() throws Exception {
		restart("Rewards:\n  Enabled: true\n  Per-Kill: 3\n");
		// bob dies to alice, then alice dies with no killer; only the first death pays, 3 to
		// alice.
		run("join alice", "join bob", "kill bob alice", "kill alice");
		assertEquals(3, coins("alice"));
		assertEquals(0, coins("bob"));
	}

	@Test
	void rewardsEnabledIsReadAtEnable() throws Exception {
		run("join alice", "join bob");
		// Written while the server runs; the kill after it still pays nothing, so Rewards.Enabled
		// is read only when the plug-in is enabled.
		Files.writeString(FOLDER.resolve("config.yml"), "Rewards:\n  Enabled: true\n");
		run("kill bob alice");
		assertEquals(0, coins("alice"));
		restart("Rewards:\n  Enabled: true\n");
		run("join alice", "join bob", "kill bob alice");
		// No Per-Kill was given, so the 1 comes from the plug-in's default.
		assertEquals(1, coins("alice"));
	}

	@Test
	void staticCallsChangeTheBalancesTheCommandsShow() throws Exception {
		run("join alice", "perm alice coins.getcoins", "perm alice coins.givecoins");
		Coins.addCoins(Bukkit.getPlayerExact("alice"), 10);
		// 10 minus 4 leaves 6, which the coins command then reports.
		Coins.substractCoins(Bukkit.getPlayerExact("alice"), 4);
		assertEquals("[alice] You have 6 Coins.\n", run("as alice coins"));
		Coins.setCoins(Bukkit.getPlayerExact("alice"), 2);
		run("as alice givecoins alice 1");
		// givecoins adds to the value the static call set: 2 plus 1 gives 3.
		assertEquals(3, coins("alice"));
	}
}
