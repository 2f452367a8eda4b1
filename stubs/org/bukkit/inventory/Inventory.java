// Stand-in for Bukkit's Inventory: numbered slots under a title.
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.Material;

public class Inventory {
	private final String title;
	private final ItemStack[] items;

	public Inventory(int size, String title) {
		this.title = title;
		items = new ItemStack[size];
	}

	public String getName() {
		return title;
	}

	public int getSize() {
		return items.length;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	/** Puts the item in the first empty slot, if there is one. */
	public void addItem(ItemStack item) {
		for (int slot = 0; slot < items.length; slot++) {
			if (items[slot] == null) {
				items[slot] = item;
				return;
			}
		}
	}

	/** True when the stacks of that type add up to amount or more. */
	public boolean contains(Material type, int amount) {
		int total = 0;
		for (ItemStack item : items) {
			if (item != null && item.getType() == type) {
				total += item.getAmount();
			}
		}
		return total >= amount;
	}

	/** Empties every slot whose stack has the item's type and amount. */
	public void remove(ItemStack item) {
		for (int slot = 0; slot < items.length; slot++) {
			if (items[slot] != null && items[slot].getType() == item.getType() && items[slot].getAmount() == item.getAmount()) {
				items[slot] = null;
			}
		}
	}

	public void clear() {
		Arrays.fill(items, null);
	}
}
