/*
 * Handles /getcoins <name>: a player with coins.getcoins.others is told the balance of another
 * online player, found by exact name; other senders get no reply, and it always returns true.
 */
package de.galnerix.coins.cmd;

import de.galnerix.coins.Main;
import de.galnerix.coins.SQL;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GetCoins implements CommandExecutor {

	public GetCoins(Main main) {
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if (cmd.getName().equalsIgnoreCase("getcoins") && sender instanceof Player) {
			Player p = (Player) sender;

			if (p.hasPermission("coins.getcoins.others")) {

				// Exactly one argument is accepted, so a call with no name or with two names gets
				// the invalid-count message.
				if (args.length == 1) {

					// Players who are not online are not looked up, because SQL.getCoins is only
					// ever passed an online Player.
					if (Bukkit.getPlayerExact(args[0]) != null) {
						p.sendMessage("§2Der Spieler §a" + args[0] + " §2hat aktuell "
								+ SQL.getCoins(Bukkit.getPlayerExact(args[0])) + " §2Coins.");
					} else
						p.sendMessage("§cDer Spieler §l" + args[0] + " §cist zurzeit nicht online!");

				} else
					p.sendMessage("§cUngültige Anzahl von Argumenten.");

			}

		}

		return true;

	}

}
