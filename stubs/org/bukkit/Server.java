// Stand-in for Bukkit's Server, and the little host behind it: it loads the plugin from
// plugin.yml, keeps the players and the world "world", runs the ticks and the commands, and
// prints what happens.
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final File folder;
	private final PrintStream out;
	private final World world = new World("world");
	private final List<Player> players = new ArrayList<Player>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final Logger logger = Logger.getLogger("Minecraft");
	private final CommandSender console = new CommandSender() {
		@Override
		public void sendMessage(String message) {
			print("[console] " + message);
		}

		@Override
		public boolean isOp() {
			return true;
		}
	};
	private JavaPlugin plugin;

	/** A server in that folder, printing to out; the "Minecraft" log prints there too. */
	public Server(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
		Bukkit.server = this;
		logger.setUseParentHandlers(false);
		for (Handler handler : logger.getHandlers()) {
			logger.removeHandler(handler);
		}
		logger.addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				print("[log] " + record.getMessage());
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
	}

	public void print(String line) {
		out.println(line);
	}

	/** Loads the plugin that plugin.yml names, with the data folder plugins/NAME, and enables it. */
	public void load() {
		Map<String, Object> yaml = new Yaml().load(Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
		PluginDescriptionFile description = new PluginDescriptionFile(yaml);
		try {
			plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		plugin.init(this, description, new File(folder, "plugins/" + description.getName()));
		plugin.onEnable();
	}

	/** Disables the plugin, cancels its tasks and drops its listeners. */
	public void disable() {
		plugin.onDisable();
		scheduler.cancelTasks(plugin);
		pluginManager.clear();
	}

	public void reload() {
		print("reload");
		disable();
		load();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	public List<Player> getOnlinePlayers() {
		return new ArrayList<Player>(players);
	}

	/** The online player of that name. */
	public Player getPlayer(String name) {
		for (Player player : players) {
			if (player.getName().equals(name)) {
				return player;
			}
		}
		throw new IllegalArgumentException("no player " + name + " is online");
	}

	public void removePlayer(Player player) {
		players.remove(player);
	}

	public void broadcastMessage(String message) {
		for (Player player : getOnlinePlayers()) {
			player.sendMessage(message);
		}
		console.sendMessage(message);
	}

	/** The player joins at 0 64 0; then its join message is broadcast. */
	public void join(String name) {
		Player player = new Player(name, new Location(world, 0, 64, 0));
		players.add(player);
		PlayerJoinEvent event = new PlayerJoinEvent(player);
		pluginManager.callEvent(event);
		broadcastMessage(event.getJoinMessage());
	}

	/** Fires PlayerDeathEvent, then broadcasts its death message. */
	public void die(Player player) {
		PlayerDeathEvent event = new PlayerDeathEvent(player);
		pluginManager.callEvent(event);
		broadcastMessage(event.getDeathMessage());
	}

	/** Runs /label: onCommand, then the usage text when it returns false. */
	public void dispatchCommand(CommandSender sender, String label, String[] args) {
		Map<String, Object> command = plugin.getDescription().getCommand(label.toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command: /" + label);
		} else if (!plugin.onCommand(sender, new Command(label.toLowerCase()), label, args)) {
			sender.sendMessage(command.get("usage") == null ? "/" + label : command.get("usage").toString().replace("<command>", label));
		}
	}
}
