/*
 * Keeps each player's coin balance in a MySQL table keyed by the UUID string, through one static
 * JDBC connection. openConnection must set that connection, and creates the table on it, before
 * any other call. Every write goes through update, which binds its values to the placeholders in
 * order. Each method prints and swallows any SQLException, so a failed write goes unseen by the
 * caller.
 */
package de.galnerix.coins;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.bukkit.entity.Player;

/**
 * The coins table, one row per player UUID, on the connection that sql-config.yml names.
 */
public class SQL {

	private static Connection con;

	public static void openConnection() {
		try {
			con = DriverManager.getConnection("jdbc:mysql://" + SimpleCoinsAPI.sql_host + ":" + SimpleCoinsAPI.sql_port
					+ "/" + SimpleCoinsAPI.sql_db, SimpleCoinsAPI.sql_user, SimpleCoinsAPI.sql_pass);
			update("CREATE TABLE IF NOT EXISTS coins (uuid VARCHAR(36) PRIMARY KEY, coins INT NOT NULL)");
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public static void closeConnection() {
		try {
			con.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	// A player who has a row keeps it, so a returning player keeps the balance.
	public static void createAccount(Player p) {
		update("INSERT IGNORE INTO coins (uuid, coins) VALUES (?, 0)", p.getUniqueId().toString());
	}

	public static Integer getCoins(Player p) {
		try (PreparedStatement st = con.prepareStatement("SELECT coins FROM coins WHERE uuid = ?")) {
			st.setString(1, p.getUniqueId().toString());
			ResultSet rs = st.executeQuery();
			// Null means there is no row for this player, and the catch below also returns null on
			// a database error.
			return rs.next() ? rs.getInt("coins") : null;
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static void addCoins(Player p, Integer amount) {
		// With no row for the UUID the WHERE matches nothing and the call changes nothing, so
		// createAccount has to run first.
		update("UPDATE coins SET coins = coins + ? WHERE uuid = ?", amount, p.getUniqueId().toString());
	}

	public static void removeCoins(Player p, Integer amount) {
		update("UPDATE coins SET coins = coins - ? WHERE uuid = ?", amount, p.getUniqueId().toString());
	}

	public static void setCoins(Player p, Integer value) {
		update("UPDATE coins SET coins = ? WHERE uuid = ?", value, p.getUniqueId().toString());
	}

	private static void update(String sql, Object... values) {
		try (PreparedStatement st = con.prepareStatement(sql)) {
			for (int i = 0; i < values.length; i++) {
				st.setObject(i + 1, values[i]);
			}
			st.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
