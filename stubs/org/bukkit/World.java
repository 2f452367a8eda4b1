// Stand-in for Bukkit's World: its blocks, and its entities (mobs and projectiles).
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Zombie;
import org.bukkit.event.entity.CreatureSpawnEvent;

public class World {
	private final String name;
	private final Map<String, Block> blocks = new HashMap<String, Block>();
	private final List<Entity> entities = new ArrayList<Entity>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** The block there: AIR until it is set. */
	public Block getBlockAt(int x, int y, int z) {
		String key = x + " " + y + " " + z;
		if (!blocks.containsKey(key)) {
			blocks.put(key, new Block());
		}
		return blocks.get(key);
	}

	public List<Entity> getEntities() {
		return new ArrayList<Entity>(entities);
	}

	public List<Entity> getEntitiesByClasses(Class<?>... classes) {
		List<Entity> found = new ArrayList<Entity>();
		for (Entity entity : entities) {
			for (Class<?> type : classes) {
				if (type.isInstance(entity)) {
					found.add(entity);
					break;
				}
			}
		}
		return found;
	}

	public void addEntity(Entity entity) {
		entities.add(entity);
	}

	public void removeEntity(Entity entity) {
		entities.remove(entity);
	}

	/** Makes a zombie there, adds it to the world and fires CreatureSpawnEvent. */
	public Zombie spawnCreature(Location location, EntityType type) {
		Zombie zombie = new Zombie(location.clone());
		addEntity(zombie);
		Bukkit.getServer().getPluginManager().callEvent(new CreatureSpawnEvent(zombie));
		return zombie;
	}
}
