// Stand-in for the Bukkit server, not the real one: loads the jars in plugins/, enables them and
// plays the host's part for the lines read from standard input.
package stub;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer {

	private final Server server = new Server();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final CommandSender console = System.out::println;

	public ConsoleServer() throws Exception {
		File[] jars = new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, getClass().getClassLoader());
			Map<String, Object> yml;
			try (InputStream in = loader.findResource("plugin.yml").openStream()) {
				yml = new Yaml().load(in);
			}
			Map<String, PluginCommand> own = new HashMap<>();
			((Map<String, Map<String, String>>) yml.getOrDefault("commands", Map.of()))
					.forEach((name, command) -> own.put(name, new PluginCommand(name, command.get("usage"))));
			commands.putAll(own);
			JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getConstructor().newInstance();
			plugin.init(server, (String) yml.get("name"), own);
			plugins.add(plugin);
			// Bukkit calls onLoad on every plug-in before enabling any and orders them by declared
			// dependencies; here each jar is enabled straight after loading, in listFiles order.
			plugin.onEnable();
			System.out.println("Enabled " + yml.get("name"));
		}
	}

	public void handle(String line) throws Exception {
		String[] words = line.trim().split("\\s+");
		Player player = server.getPlayerExact(words.length > 1 ? words[1] : "");
		switch (words[0]) {
		case "join":
			player = new Player(words[1]);
			server.players.put(words[1], player);
			server.getPluginManager().callEvent(new PlayerJoinEvent(player));
			break;
		case "perm":
			player.permissions.add(words[2]);
			break;
		case "as":
			run(player, words, 2);
			break;
		case "console":
			run(console, words, 1);
			break;
		case "kill":
			player.killer = words.length > 2 ? server.getPlayerExact(words[2]) : null;
			server.getPluginManager().callEvent(new PlayerDeathEvent(player));
			break;
		default:
			System.out.println("Lines: join <name>, perm <name> <permission>, as <name> <command> [args...], "
					+ "console <command> [args...], kill <victim> [killer], stop");
		}
	}

	private void run(CommandSender sender, String[] words, int at) {
		PluginCommand command = commands.get(words[at]);
		if (command == null) {
			System.out.println("Unknown command: " + words[at]);
		} else {
			command.execute(sender, words[at], Arrays.copyOfRange(words, at + 1, words.length));
		}
	}

	public void stop() {
		// Bukkit disables plug-ins last to first and unregisters their listeners; this calls
		// onDisable in load order and leaves the handlers registered.
		plugins.forEach(JavaPlugin::onDisable);
	}

	public static void main(String[] args) throws Exception {
		ConsoleServer server = new ConsoleServer();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			try {
				server.handle(line);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		server.stop();
	}
}
