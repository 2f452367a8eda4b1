// Stand-in for Bukkit's Material: the items and blocks that the plugin, its config and the console name.
package org.bukkit;

public enum Material {
	AIR, BEDROCK, GOLD_BLOCK, GRASS, SAND, NETHERRACK, SIGN_POST, REDSTONE_BLOCK, ROTTEN_FLESH, APPLE, PUMPKIN_PIE, BOW,
	WOOD_SWORD, STONE_SWORD, IRON_SWORD, DIAMOND_SWORD, GOLD_SPADE, DIAMOND_SPADE,
	LEATHER_HELMET, LEATHER_CHESTPLATE, LEATHER_BOOTS,
	CHAINMAIL_HELMET, CHAINMAIL_CHESTPLATE, CHAINMAIL_LEGGINGS, CHAINMAIL_BOOTS,
	IRON_HELMET, IRON_CHESTPLATE, IRON_LEGGINGS, IRON_BOOTS,
	GOLD_CHESTPLATE, GOLD_LEGGINGS, GOLD_BOOTS,
	DIAMOND_HELMET, DIAMOND_CHESTPLATE, DIAMOND_LEGGINGS, DIAMOND_BOOTS;

	/** The material of that name, or null when there is none. */
	public static Material getMaterial(String name) {
		try {
			return valueOf(name);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
