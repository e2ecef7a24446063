/*
 * Hands every joining player to SQL.createAccount; the HIGHEST priority makes it run after
 * lower-priority join listeners.
 */
package de.galnerix.coins;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinEvent implements Listener {

	@EventHandler(priority = EventPriority.HIGHEST)
	public void onJoin(PlayerJoinEvent e) {
		SQL.createAccount(e.getPlayer());
	}
}
