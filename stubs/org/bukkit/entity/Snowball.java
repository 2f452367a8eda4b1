// Stand-in for Bukkit's Snowball.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.util.Vector;

/**
 * setVelocity only stores; nothing moves it.
 */
public class Snowball extends Projectile {
	private Vector velocity;

	public Snowball(Location location) {
		super("Snowball", location);
	}

	public boolean doesBounce() {
		return false;
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity;
	}
}
