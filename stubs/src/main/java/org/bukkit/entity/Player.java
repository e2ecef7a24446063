// Stand-in for the Bukkit API, not the real one: a player whose messages go to standard output.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

	private final String name;
	private final UUID uuid;
	public final Set<String> permissions = new HashSet<>();
	public Player killer;

	public Player(String name) {
		this.name = name;
		uuid = UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
	}

	public UUID getUniqueId() {
		return uuid;
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public Player getKiller() {
		return killer;
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}
}
