// Stand-in for the Bukkit API, not the real one: only the members the plug-in calls.
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String message);
}
