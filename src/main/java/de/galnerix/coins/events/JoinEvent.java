/*
 * Calls SQL.createAccount for the joining player on every join, at HIGHEST priority among this
 * event's listeners.
 */
package de.galnerix.coins.events;

import de.galnerix.coins.SQL;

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
