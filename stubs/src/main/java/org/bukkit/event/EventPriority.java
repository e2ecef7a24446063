// Stand-in for the Bukkit API, not the real one: handlers run from first to last constant.
package org.bukkit.event;

public enum EventPriority {
	NORMAL, HIGH, HIGHEST
}
