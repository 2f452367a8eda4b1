// Stand-in for Bukkit's EntityEquipment: armour and a held slot over an inventory's slots. A
// mob's equipment has one slot, the one in its hand.
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.Material;

public class EntityEquipment extends Inventory {
	private final ItemStack[] armour = new ItemStack[4];
	private int heldItemSlot;
	private float itemInHandDropChance;

	public EntityEquipment() {
		this(1, "Equipment");
	}

	protected EntityEquipment(int size, String title) {
		super(size, title);
	}

	public void setHelmet(ItemStack item) {
		armour[0] = item;
	}

	public void setChestplate(ItemStack item) {
		armour[1] = item;
	}

	public void setLeggings(ItemStack item) {
		armour[2] = item;
	}

	public void setBoots(ItemStack item) {
		armour[3] = item;
	}

	/** Helmet, chestplate, leggings and boots. */
	public ItemStack[] getArmorContents() {
		return armour.clone();
	}

	public int getHeldItemSlot() {
		return heldItemSlot;
	}

	public void setHeldItemSlot(int slot) {
		heldItemSlot = slot;
	}

	/** The held stack, or air when the held slot is empty. */
	public ItemStack getItemInHand() {
		ItemStack item = getItem(heldItemSlot);
		return item != null ? item : new ItemStack(Material.AIR);
	}

	public void setItemInHand(ItemStack item) {
		setItem(heldItemSlot, item);
	}

	public void setItemInHandDropChance(float chance) {
		itemInHandDropChance = chance;
	}

	@Override
	public void clear() {
		super.clear();
		Arrays.fill(armour, null);
	}

	@Override
	public String toString() {
		return "armour " + Arrays.toString(armour) + ", hand " + getItemInHand();
	}
}
