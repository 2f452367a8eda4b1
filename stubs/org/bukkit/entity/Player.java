// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

/**
 * Keeps health, food, level and op as plain fields; unlike Bukkit, setHealth takes any value
 * unchecked, and playSound ignores location, volume and pitch.
 */
public class Player extends HumanEntity implements CommandSender {
	private double health = 20;
	private int foodLevel = 20;
	private int level;
	private boolean op;

	public Player(String name, Location location) {
		super(name, location);
	}

	public String getDisplayName() {
		return name;
	}

	/** Walks to that place: no teleport. */
	public void move(Location to) {
		location = to.clone();
	}

	@Override
	public void sendMessage(String message) {
		getServer().print("[" + name + "] " + message);
	}

	@Override
	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public double getHealth() {
		return health;
	}

	/** Health of 0 or less kills a living player. */
	public void setHealth(double health) {
		boolean alive = this.health > 0;
		this.health = health;
		if (alive && health <= 0) {
			getServer().die(this);
		}
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		getServer().print(name + " hears " + sound);
	}

	public void kickPlayer(String message) {
		getServer().print(name + " kicked: " + message);
		getServer().removePlayer(this);
	}
}
