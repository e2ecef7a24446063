/*
 * Pays the killer of a dying player the KillReward amount through SQL.addCoins; SimpleCoinsAPI
 * registers this listener only when Rewards.Enabled is true.
 */
package de.galnerix.coins;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class PlayerKill implements Listener {

	@EventHandler(priority = EventPriority.HIGH)
	public void onKill(PlayerDeathEvent e) {
		Player k = e.getEntity().getKiller();
		// Deaths not caused by a player have no killer
		if (k == null) {
			return;
		}
		SQL.addCoins(k, SimpleCoinsAPI.KillReward);
	}
}
