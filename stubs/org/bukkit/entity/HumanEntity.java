// Stand-in for Bukkit's HumanEntity: a player's inventory and the inventory it has open.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class HumanEntity extends Entity {
	private final PlayerInventory inventory = new PlayerInventory();
	private Inventory open;

	public HumanEntity(String name, Location location) {
		super(name, location);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	/** The inventory this player has open, or null. */
	public Inventory getOpenInventory() {
		return open;
	}

	public void openInventory(Inventory inventory) {
		open = inventory;
		getServer().print(name + " opens " + inventory.getName());
	}

	public void closeInventory() {
		if (open != null) {
			getServer().print(name + " closes " + open.getName());
			open = null;
		}
	}
}
