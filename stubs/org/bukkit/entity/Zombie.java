// Stand-in for Bukkit's Zombie: its equipment, fire ticks and potion effects.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.potion.PotionEffect;

/**
 * Fire ticks and effects are only stored; unlike Bukkit, addPotionEffect returns no boolean.
 */
public class Zombie extends Entity {
	private final EntityEquipment equipment = new EntityEquipment();
	private final List<PotionEffect> effects = new ArrayList<PotionEffect>();
	private int fireTicks;

	public Zombie(Location location) {
		super("Zombie", location);
	}

	public EntityType getType() {
		return EntityType.ZOMBIE;
	}

	public EntityEquipment getEquipment() {
		return equipment;
	}

	public void setFireTicks(int ticks) {
		fireTicks = ticks;
	}

	public void addPotionEffect(PotionEffect effect) {
		effects.add(effect);
	}

	@Override
	public String toString() {
		return name + " at " + location + ", fire " + fireTicks + ", effects " + effects + ", " + equipment;
	}
}
