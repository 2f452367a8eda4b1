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

	/** Takes the item's amount from the stacks of its type, first slot first. */
	public void removeItem(ItemStack item) {
		int left = item.getAmount();
		for (int slot = 0; slot < items.length && left > 0; slot++) {
			if (items[slot] != null && items[slot].getType() == item.getType()) {
				int kept = Math.max(0, items[slot].getAmount() - left);
				left -= items[slot].getAmount() - kept;
				items[slot] = kept == 0 ? null : new ItemStack(item.getType(), kept);
			}
		}
	}

	public void clear() {
		Arrays.fill(items, null);
	}
}
