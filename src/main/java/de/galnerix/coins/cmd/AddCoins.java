/*
 * Handles /givecoins <player> <amount> for players holding coins.givecoins. It checks the argument
 * count, that the target is online and that the amount is all digits, then adds it through
 * Coins.addCoins and confirms to the sender.
 */
package de.galnerix.coins.cmd;

import de.galnerix.coins.Coins;
import de.galnerix.coins.SimpleCoinsAPI;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class AddCoins extends Coins implements CommandExecutor {

	public AddCoins(SimpleCoinsAPI main) {
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {

		if (cmd.getName().equalsIgnoreCase("givecoins")
				&& sender instanceof Player) {
			Player p = (Player) sender;

			if (p.hasPermission("coins.givecoins")) {
				if (args.length == 2) {
					if (!(Bukkit.getServer().getPlayerExact(args[0]) == null)) {
						// Digits only, so negative or signed amounts are refused; a digit string
						// above Integer.MAX_VALUE, such as 99999999999, fails parseInt and is
						// caught below.
						if (args[1].matches("[0-9]+")) {

							try {
								addCoins(Bukkit.getServer().getPlayerExact(args[0]), Integer.parseInt(args[1]));
							} catch (NumberFormatException e) {
								// More digits than an int holds.
								p.sendMessage("§cInvalid number!");
								return true;
							}

							p.sendMessage("§a" + args[0]
									+ " §2got §a" + args[1] + " §2Coins.");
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
					p.sendMessage("§c§lUsage: §c/givecoins <player> <amount>");
				}

			}
		}
		// Every path returns true, so Bukkit never shows the plugin.yml usage; non-player senders
		// and players lacking permission get no reply.
		return true;
	}
}
