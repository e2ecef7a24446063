/*
 * Handles /coins. With no argument it shows the sender's own balance (coins.getcoins), with one
 * online player's name it shows that player's balance (coins.getcoins.others), and with more
 * arguments it prints usage.
 */
package de.galnerix.coins.cmd;

import de.galnerix.coins.Coins;
import de.galnerix.coins.SimpleCoinsAPI;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CoinsCmd extends Coins implements CommandExecutor{
	
	public CoinsCmd(SimpleCoinsAPI plugin) { }

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("coins")&& sender instanceof Player){
			Player p = (Player) sender;
			
			if(args.length == 0){
				// A player lacking permission gets no reply, both here and in the one-argument
				// branch.
				if(p.hasPermission("coins.getcoins"))
					{
						p.sendMessage("§2You have §a§l" + getCoins(p)+ " §2Coins.");
					}
			}
			
			else if(args.length==1){
				if(p.hasPermission("coins.getcoins.others")){
					if(Bukkit.getPlayerExact(args[0])!=null){
						p.sendMessage("§a" + args[0] + " §2has " + getCoins(Bukkit.getPlayerExact(args[0])) + " §2Coins."); 
						return true;
					}
					else{
						p.sendMessage("§l" + args[0] + " §cis currently not online!"); 
					return true;
					}
				}
			}
			
			else if(args.length>1){
				p.sendMessage("§c§lUsage: §c/coins [player]");
			}
		}
		// Returns true on every path, including for console senders, who get no reply.
		return true;
	}
}
