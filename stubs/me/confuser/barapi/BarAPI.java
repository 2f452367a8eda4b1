// Stand-in for BarAPI: keeps each player's boss-bar text and prints it; the bar is not drawn.
package me.confuser.barapi;

import java.util.Map;
import java.util.WeakHashMap;

import org.bukkit.entity.Player;

public class BarAPI {
	private static final Map<Player, String> bars = new WeakHashMap<Player, String>();

	public static void setMessage(Player player, String message) {
		bars.put(player, message);
		player.getServer().print("[" + player.getName() + " bar] " + message);
	}

	/** The seconds that the real bar would take to run down are not kept. */
	public static void setMessage(Player player, String message, int seconds) {
		setMessage(player, message);
	}

	/** The player's bar, or null. */
	public static String getMessage(Player player) {
		return bars.get(player);
	}
}
