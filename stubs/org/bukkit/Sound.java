// Stand-in for Bukkit's Sound: the sounds that the guns play.
package org.bukkit;

public enum Sound {
	EXPLODE, WITHER_SHOOT
}
