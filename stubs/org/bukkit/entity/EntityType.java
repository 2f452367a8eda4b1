// Stand-in for Bukkit's EntityType: the one creature the plugin spawns.
package org.bukkit.entity;

public enum EntityType {
	ZOMBIE
}
