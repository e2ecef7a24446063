// Stand-in for the Bukkit API, not the real one: config.yml in plugins/<name>/ and the commands
// of plugin.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class JavaPlugin {

	private Server server;
	private File configFile;
	private Map<String, PluginCommand> commands;
	private FileConfiguration config;

	public final void init(Server server, String name, Map<String, PluginCommand> commands) {
		this.server = server;
		this.configFile = new File(new File("plugins", name), "config.yml");
		this.commands = commands;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Server getServer() {
		return server;
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			// Only the file is read; unlike Bukkit, the jar's own config.yml is not set as
			// defaults.
			config = YamlConfiguration.loadConfiguration(configFile);
		}
		return config;
	}

	public void saveConfig() {
		try {
			getConfig().save(configFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
