/*
 * Handles /coins by sending a player who has coins.getcoins their own balance from SQL.getCoins;
 * console senders and players without the permission get no reply, and it always returns true, so
 * Bukkit never prints usage text.
 */
package de.galnerix.coins.cmd;

import de.galnerix.coins.Main;
import de.galnerix.coins.SQL;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Coins implements CommandExecutor {

	public Coins(Main plugin) {
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if (cmd.getName().equalsIgnoreCase("coins") && sender instanceof Player) {
			Player p = (Player) sender;
			if (p.hasPermission("coins.getcoins")) {
				p.sendMessage("§2Du hast aktuell §a§l" + SQL.getCoins(p) + " §2Coins.");
			}
		}
		return true;

	}

}
