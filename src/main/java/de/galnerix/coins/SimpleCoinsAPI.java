/*
 * Plugin entry point that registers the commands and listeners, reads config.yml and a separate
 * sql-config.yml, then opens the SQL connection. The static prefix, noperm, KillReward and sql_*
 * fields are state shared with other classes. onEnable fills sql_* through loadSqlConfig before it
 * calls SQL.openConnection, and onDisable closes the connection.
 */
package de.galnerix.coins;

import de.galnerix.coins.cmd.AddCoins;
import de.galnerix.coins.cmd.CoinsCmd;
import de.galnerix.coins.cmd.RemoveCoins;
import de.galnerix.coins.cmd.SetCoins;

import java.io.File;
import java.io.IOException;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class SimpleCoinsAPI extends JavaPlugin{

	public static String prefix = "§6§l[SC-API] ";
	public static String noperm = "§cYou don't have permission to use this command!";
	
	protected static String sql_user, sql_pass, sql_host, sql_db;
	protected static Integer sql_port;

	/**
	 * Loaded when the plugin object is constructed, from a path relative to the server's working
	 * directory; a missing file yields an empty configuration.
	 */
	public File sqlfile = new File("plugins/SimpleCoinsAPI/sql-config.yml");
	public FileConfiguration sqlConfig = YamlConfiguration.loadConfiguration(sqlfile);
	
	/**
	 * Stays 0 until loadConfig reads Rewards.Per-Kill, whose default is 1.
	 */
	public static Integer KillReward = 0;
	
	public void onEnable()
	{
		registerCommands();
		// Runs before loadConfig, so its Rewards.Enabled check sees config.yml as stored on disk;
		// a missing key reads as false.
		registerEvents();
		loadConfig();
		loadSqlConfig();
		SQL.openConnection();
	}

	public void onDisable()
	{
		SQL.closeConnection();
	}
	
	public void loadConfig() {
		getConfig().options().copyDefaults(true);
		getConfig().addDefault("Settings.Prefix", "&6&l[SC-API]");
		getConfig().addDefault("Rewards.Enabled", false);
		getConfig().addDefault("Rewards.Per-Kill", 1);
		saveConfig();
		KillReward = getConfig().getInt("Rewards.Per-Kill");
		
		// Ensures exactly one trailing space so text can follow the prefix directly; the default
		// "&6&l[SC-API]" becomes "§6§l[SC-API] " after color translation.
		if (this.getConfig().getString("Settings.Prefix").endsWith(" ")) {
			prefix = ChatColor.translateAlternateColorCodes('&',
					this.getConfig().getString("Settings.Prefix"));
		} else {
			prefix = ChatColor.translateAlternateColorCodes('&',
					this.getConfig().getString("Settings.Prefix") + " ");
		}
	}
	
	public void loadSqlConfig() {
		sqlConfig.options().copyDefaults(true);
		sqlConfig.addDefault("Connection.Host", "localhost");
		sqlConfig.addDefault("Connection.Port", 3306);
		sqlConfig.addDefault("Connection.Database", "coins");
		sqlConfig.addDefault("Connection.User", "root");
		sqlConfig.addDefault("Connection.Password", "password");
		
		try {
			// Saving writes any missing defaults to disk; a failed write is only printed, and the
			// reads below still fall back to the in-memory defaults.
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
	
	public void registerCommands()
	{
		getCommand("coins").setExecutor(new CoinsCmd(this));
		getCommand("givecoins").setExecutor(new AddCoins(this));
		getCommand("removecoins").setExecutor(new RemoveCoins(this));
		getCommand("setcoins").setExecutor(new SetCoins(this));
	}
	
	public void registerEvents()
	{
		getServer().getPluginManager().registerEvents(new JoinEvent(), this);
		if(getConfig().getBoolean("Rewards.Enabled"))
		{
			getServer().getPluginManager().registerEvents(new PlayerKill(), this);
		}
	}
}
