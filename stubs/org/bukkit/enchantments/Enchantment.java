// Stand-in for Bukkit's Enchantment: the enchantments that the plugin puts on swords.
package org.bukkit.enchantments;

public enum Enchantment {
	DAMAGE_ALL, DURABILITY, FIRE_ASPECT, KNOCKBACK, PROTECTION_EXPLOSIONS
}
