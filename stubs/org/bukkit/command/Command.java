// Stand-in for Bukkit's Command: a command that plugin.yml names.
package org.bukkit.command;

public class Command {
	private final String name;

	public Command(String name) {
		this.name = name;
	}
}
