// Stand-in for Bukkit's Block: a type, and the lines of a sign where one stands.
package org.bukkit.block;

import org.bukkit.Material;

public class Block {
	private Material type = Material.AIR;
	private Sign sign;

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
		sign = null;
	}

	/** Makes this block a sign with these lines. */
	public void setSign(String[] lines) {
		type = Material.SIGN_POST;
		sign = new Sign(lines);
	}

	public BlockState getState() {
		return sign != null ? sign : new BlockState();
	}
}
