/*
 * Handles /setcoins <player> <value> for holders of coins.setcoins, replacing an online player's
 * balance via Coins.setCoins after the same argument, online and digit checks as /givecoins.
 */
package de.galnerix.coins.cmd;

import de.galnerix.coins.Coins;
import de.galnerix.coins.SimpleCoinsAPI;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SetCoins extends Coins implements CommandExecutor{

	public SetCoins(SimpleCoinsAPI main) {}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		if (cmd.getName().equalsIgnoreCase("setcoins")
				&& sender instanceof Player) {
			Player p = (Player) sender;

			if (p.hasPermission("coins.setcoins")) {
				if (args.length == 2) {
					if (!(Bukkit.getServer().getPlayerExact(args[0]) == null)) {

						// Zero is accepted because "0" matches; signs are not, and overflowing
						// digit strings are caught below.
						if (args[1].matches("[0-9]+")) {

							try {
								setCoins(Bukkit.getServer().getPlayerExact(args[0]), Integer.parseInt(args[1]));
							} catch (NumberFormatException e) {
								// More digits than an int holds.
								p.sendMessage("§cInvalid number!");
								return true;
							}

							p.sendMessage("§2The Coins of §a" + args[0] + " §2were set to §a" + args[1] + " §2Coins.");
							return true;
						} else {
							p.sendMessage("§cInvalid number!");
						}
					} else {
						p.sendMessage("§l" + args[0]
								+ " §cis currently not online!");
						return true;
					}
				} else {
					p.sendMessage("§c§lUsage: §c/setcoins <player> <value>");
				}

			}
		}
		// Every branch ends by returning true, so Bukkit's usage message never appears; console
		// and unpermitted senders get no reply.
		return true;
	}
}
