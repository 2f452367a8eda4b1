// Stand-in for Bukkit's CreatureSpawnEvent.
package org.bukkit.event.entity;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Zombie;

/**
 * Only zombies; unlike Bukkit, no cancelling.
 */
public class CreatureSpawnEvent {
	private final Zombie entity;

	public CreatureSpawnEvent(Zombie entity) {
		this.entity = entity;
	}

	public Zombie getEntity() {
		return entity;
	}

	public EntityType getEntityType() {
		return entity.getType();
	}

	public Location getLocation() {
		return entity.getLocation();
	}
}
