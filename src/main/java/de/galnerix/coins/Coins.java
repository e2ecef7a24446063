package de.galnerix.coins;

import org.bukkit.entity.Player;

/**
 * Static entry points for other plugins; each call passes straight to SQL. Command classes extend
 * this only to call these methods unqualified.
 */
public class Coins
{
  // Public API

	/**
	 * Get the coins of a player
	 * @param the player
	 * @return returns the coins of the selected player
	 */
  public static Integer getCoins(Player p)
  {
	return SQL.getCoins(p);
  }
 
  /**
   * Add coins to a player
   * @param the player
   * @param Value that will be added to the points
   */
  public static void addCoins(Player p, Integer Amount)
  {
	SQL.addCoins(p, Amount);  
  }
  
  /**
   * Substract coins from a player
   * @param the player
   * @param Value that will be substracted from the points
   */
  public static void substractCoins(Player p, Integer Amount)
  {
	SQL.removeCoins(p, Amount);
  }
  
  /**
   * Set coins of a player to a specific value
   * @param the player
   * @param Value all points will be set to
   */
  public static void setCoins(Player p, Integer value)
  {
	SQL.setCoins(p, value);
  }
}
