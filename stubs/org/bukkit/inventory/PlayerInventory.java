// Stand-in for Bukkit's PlayerInventory: 36 slots, the armour and the held slot.
package org.bukkit.inventory;

public class PlayerInventory extends EntityEquipment {
	public PlayerInventory() {
		super(36, "Inventory");
	}
}
