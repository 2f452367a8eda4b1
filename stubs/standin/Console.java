// The start of the stand-in host: makes the server in a folder (the first argument, else the
// current one), loads the plugin from plugin.yml, then carries out the actions read from standard
// input, one a line, printing what happens. README.md lists the actions.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;

import me.confuser.barapi.BarAPI;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.entity.Zombie;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * Runs actions until input ends or a line is just stop, then disables the server; each action
 * changes state or fires an event. For player actions the second word names the player, and the
 * word console leaves no player, so cmd then runs as the console sender. Coordinates are three
 * numbers in a row. A bad number prints bad number in, and any other runtime failure prints cannot
 * do with the exception.
 */
public class Console {
	public static void main(String[] args) throws IOException {
		Server server = new Server(new File(args.length > 0 ? args[0] : "."), System.out);
		server.load();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			act(server, line);
		}
		server.disable();
	}

	/** Carries out one action; a blank or # line does nothing, and a bad one is said. */
	public static void act(Server server, String line) {
		String[] words = line.trim().split("\\s+");
		if (words[0].isEmpty() || words[0].startsWith("#")) {
			return;
		}
		try {
			act(server, words, line.trim());
		} catch (NumberFormatException e) {
			server.print("bad number in: " + line);
		} catch (RuntimeException e) {
			server.print("cannot do: " + line + " (" + e + ")");
		}
	}

	private static void act(Server server, String[] words, String line) {
		World world = server.getWorld("world");
		boolean byPlayer = Arrays.asList("op", "move", "give", "hold", "use", "sign", "click", "cmd", "show").contains(words[0]) && !words[1].equals("console");
		Player player = byPlayer ? server.getPlayer(words[1]) : null;
		switch (words[0]) {
		case "join":
			server.join(words[1]);
			break;
		case "op":
			player.setOp(true);
			break;
		case "move":
			if (words.length > 4) {
				player.move(at(world, words, 2));
			}
			server.getPluginManager().callEvent(new PlayerMoveEvent(player));
			break;
		case "block":
			at(world, words, 1).getBlock().setType(Material.valueOf(words[4].toUpperCase()));
			break;
		case "give":
			player.getInventory().addItem(new ItemStack(Material.valueOf(words[2].toUpperCase()), words.length > 3 ? Integer.parseInt(words[3]) : 1));
			break;
		case "hold":
			player.getInventory().setHeldItemSlot(Integer.parseInt(words[2]));
			break;
		case "use":
			Block clicked = words.length > 4 ? at(world, words, 2).getBlock() : null;
			server.getPluginManager().callEvent(new PlayerInteractEvent(player, clicked != null ? Action.RIGHT_CLICK_BLOCK : Action.RIGHT_CLICK_AIR, clicked));
			break;
		case "sign":
			SignChangeEvent sign = new SignChangeEvent(player, new String[] {line.split("\\s+", 6)[5], "", "", ""});
			server.getPluginManager().callEvent(sign);
			at(world, words, 2).getBlock().setSign(sign.getLines());
			break;
		case "click":
			Inventory open = player.getOpenInventory() != null ? player.getOpenInventory() : player.getInventory();
			InventoryClickEvent click = new InventoryClickEvent(player, open, Integer.parseInt(words[2]));
			server.getPluginManager().callEvent(click);
			server.print(player.getName() + " click " + (click.isCancelled() ? "cancelled" : "not cancelled"));
			break;
		case "snowball":
			server.getPluginManager().callEvent(new ProjectileHitEvent(new Snowball(at(world, words, 1))));
			break;
		case "spawn":
			world.spawnCreature(at(world, words, 1), EntityType.ZOMBIE);
			break;
		case "cmd":
			server.dispatchCommand(player != null ? player : server.getConsoleSender(), words[2], Arrays.copyOfRange(words, 3, words.length));
			break;
		case "tick":
			for (int tick = Integer.parseInt(words[1]); tick > 0; tick--) {
				server.getScheduler().tick();
			}
			break;
		case "show":
			show(server, player);
			break;
		case "zombies":
			for (Entity zombie : world.getEntitiesByClasses(Zombie.class)) {
				server.print(zombie.toString());
			}
			break;
		default:
			server.print("unknown action: " + line);
		}
	}

	private static Location at(World world, String[] words, int first) {
		return new Location(world, Double.parseDouble(words[first]), Double.parseDouble(words[first + 1]), Double.parseDouble(words[first + 2]));
	}

	private static void show(Server server, Player player) {
		PlayerInventory inventory = player.getInventory();
		String name = player.getName();
		server.print(name + " at " + player.getLocation() + ", health " + player.getHealth() + ", food " + player.getFoodLevel() + ", level " + player.getLevel()
				+ ", bar " + BarAPI.getMessage(player) + ", held slot " + inventory.getHeldItemSlot());
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			if (inventory.getItem(slot) != null) {
				server.print(name + " slot " + slot + ": " + inventory.getItem(slot));
			}
		}
		server.print(name + " armour: " + Arrays.toString(inventory.getArmorContents()));
		server.print(name + " open: " + (player.getOpenInventory() != null ? player.getOpenInventory().getName() : "nothing"));
	}
}
