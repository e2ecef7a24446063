/*
 * Pays Main.KillReward coins to the player credited with a player's death; Main registers this
 * listener only when Rewards.Enabled is true at startup.
 */
package de.galnerix.coins.events;

import de.galnerix.coins.Main;
import de.galnerix.coins.SQL;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class PlayerKill implements Listener {

	@EventHandler(priority = EventPriority.HIGH)
	public void onKill(PlayerDeathEvent e) {

		Player k = e.getEntity().getKiller();
		// Deaths without a killing player give no reward
		if (k != null)
			SQL.addCoins(k, Main.KillReward);

	}

}
