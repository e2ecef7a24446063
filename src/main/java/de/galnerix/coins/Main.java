/*
 * Sets up the coins plugin. On enable it registers the five commands and the join listener, adds
 * the kill listener only if rewards are enabled, and loads config.yml and sql-config.yml into
 * static fields before opening the SQL connection; onDisable closes that connection. The commands
 * and listeners read these public static fields, such as the messages and KillReward. Because
 * loadSqlConfig runs before SQL.openConnection, the sql_* values are already set when the
 * connection opens.
 */
package de.galnerix.coins;

import de.galnerix.coins.cmd.AddCoins;
import de.galnerix.coins.cmd.Coins;
import de.galnerix.coins.cmd.GetCoins;
import de.galnerix.coins.cmd.RemoveCoins;
import de.galnerix.coins.cmd.SetCoins;
import de.galnerix.coins.events.JoinEvent;
import de.galnerix.coins.events.PlayerKill;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Main extends SimpleCoinsAPI {

	public static String prefix = "§6§l[SC-API] ";
	public static String noperm = "§cDu hast nicht das Recht, diesen Befehl zu benutzen!";

	public static String sql_user, sql_pass, sql_host, sql_db;
	public static Integer sql_port;
	public static File sqlfile = new File("plugins/Coins/sql-config.yml");
	/**
	 * Loaded once when the class is initialized, before onEnable runs; the relative path resolves
	 * against the server's working directory.
	 */
	public static FileConfiguration sqlConfig = YamlConfiguration.loadConfiguration(sqlfile);

	/**
	 * Coins paid per player kill; loadConfig sets it from Rewards.Per-Kill, and PlayerKill reads
	 * it on each death.
	 */
	public static Integer KillReward = 0;

	// Executed when the plugin is enabled:
	@Override
	public void onEnable() {

		registerCommands();
		// This reads Rewards.Enabled before loadConfig writes its defaults, so the kill listener
		// is registered only if the value is already true at this point.
		registerEvents();
		loadConfig();
		loadSqlConfig();
		SQL.openConnection();

	}

	// Executed when the plugin is disabled:
	@Override
	public void onDisable() {

		SQL.closeConnection();

	}

	// Loads the configuration:
	public void loadConfig() {

		// Copy missing defaults into the configuration
		getConfig().options().copyDefaults(true);

		// Add settings
		getConfig().addDefault("Rewards.Enabled", false);
		getConfig().addDefault("Rewards.Per-Kill", 1);

		saveConfig();

		// Read only here, so a later edit to Per-Kill takes effect only after loadConfig runs
		// again; with Per-Kill set to 5, each kill adds 5 coins.
		KillReward = getConfig().getInt("Rewards.Per-Kill");
	}

	// Load the sql-config:
	public void loadSqlConfig() {

		sqlConfig.options().copyDefaults(true);
		sqlConfig.addDefault("Connection.Host", "localhost");
		sqlConfig.addDefault("Connection.Port", 3306);
		sqlConfig.addDefault("Connection.Database", "coins");
		sqlConfig.addDefault("Connection.User", "root");
		sqlConfig.addDefault("Connection.Password", "password");

		try {
			// Only keys missing from the file receive defaults, and existing values are kept; a
			// failed save is printed, and loading continues with the values held in memory.
			sqlConfig.save(sqlfile);
		} catch (IOException e) {
			e.printStackTrace();
		}

		sql_host = sqlConfig.getString("Connection.Host");
		sql_port = sqlConfig.getInt("Connection.Port");
		sql_db = sqlConfig.getString("Connection.Database");
		sql_user = sqlConfig.getString("Connection.User");
		sql_pass = sqlConfig.getString("Connection.Password");

	}

	public void registerCommands() {

		getCommand("coins").setExecutor(new Coins(this));
		getCommand("givecoins").setExecutor(new AddCoins(this));
		getCommand("removecoins").setExecutor(new RemoveCoins(this));
		getCommand("setcoins").setExecutor(new SetCoins(this));
		getCommand("getcoins").setExecutor(new GetCoins(this));

	}

	public void registerEvents() {

		// Player events
		getServer().getPluginManager().registerEvents(new JoinEvent(), this);

		// Reward events
		if (getConfig().getBoolean("Rewards.Enabled"))
			getServer().getPluginManager().registerEvents(new PlayerKill(), this);

	}

}
