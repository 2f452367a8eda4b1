// Stand-in for the statistics client: its service can't be reached, so no statistics are sent.
package me.velreren.randomgame;

import java.io.IOException;
import java.util.logging.Logger;

import org.bukkit.plugin.java.JavaPlugin;

public class Metrics {
	private final JavaPlugin plugin;

	public Metrics(JavaPlugin plugin) throws IOException {
		this.plugin = plugin;
	}

	public boolean start() {
		Logger.getLogger("Minecraft").info("[" + plugin.getDescription().getName() + "] Metrics stand-in started: no statistics are sent.");
		return true;
	}
}
