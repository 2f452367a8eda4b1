// Stand-in for Bukkit's Entity, with the members of LivingEntity that the plugin calls.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;

public class Entity {
	protected final String name;
	protected Location location;

	public Entity(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	public String getName() {
		return name;
	}

	public Location getLocation() {
		return location.clone();
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public void teleport(Location to) {
		location = to.clone();
		getServer().print(name + " -> " + to);
	}

	public void remove() {
		getWorld().removeEntity(this);
	}

	/** The world's other entities within x, y and z blocks on each axis. */
	public List<Entity> getNearbyEntities(double x, double y, double z) {
		List<Entity> near = new ArrayList<Entity>();
		for (Entity other : getWorld().getEntities()) {
			if (other != this && Math.abs(other.location.getX() - location.getX()) <= x && Math.abs(other.location.getY() - location.getY()) <= y
					&& Math.abs(other.location.getZ() - location.getZ()) <= z) {
				near.add(other);
			}
		}
		return near;
	}

	/** Makes the projectile at this entity and adds it to the world. */
	public <T extends Projectile> T launchProjectile(Class<? extends T> type) {
		Projectile projectile = type == Arrow.class ? new Arrow(getLocation()) : new Snowball(getLocation());
		getWorld().addEntity(projectile);
		getServer().print(name + " launches " + type.getSimpleName());
		return type.cast(projectile);
	}
}
