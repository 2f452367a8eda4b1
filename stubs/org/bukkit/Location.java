// Stand-in for Bukkit's Location: a place in a world, with the yaw and pitch that give its direction.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.util.Vector;

public class Location {
	private final World world;
	private double x;
	private double y;
	private double z;
	private float yaw;
	private float pitch;

	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	@Override
	public Location clone() {
		Location copy = new Location(world, x, y, z);
		copy.yaw = yaw;
		copy.pitch = pitch;
		return copy;
	}

	public Location subtract(double x, double y, double z) {
		this.x -= x;
		this.y -= y;
		this.z -= z;
		return this;
	}

	public Location multiply(double m) {
		x *= m;
		y *= m;
		z *= m;
		return this;
	}

	/** The block at the floored coordinates. */
	public Block getBlock() {
		return world.getBlockAt((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
	}

	/** The unit vector that the yaw and pitch point along. */
	public Vector getDirection() {
		double flat = Math.cos(Math.toRadians(pitch));
		return new Vector(-flat * Math.sin(Math.toRadians(yaw)), -Math.sin(Math.toRadians(pitch)), flat * Math.cos(Math.toRadians(yaw)));
	}

	@Override
	public String toString() {
		return x + " " + y + " " + z;
	}
}
