// Stand-in for Bukkit's PluginDescriptionFile: what plugin.yml says.
package org.bukkit.plugin;

import java.util.Map;

public class PluginDescriptionFile {
	private final Map<String, Object> yaml;

	public PluginDescriptionFile(Map<String, Object> yaml) {
		this.yaml = yaml;
	}

	public String getName() {
		return (String) yaml.get("name");
	}

	public String getMain() {
		return (String) yaml.get("main");
	}

	/** The command's entry under commands, or null when plugin.yml names no such command. */
	@SuppressWarnings("unchecked")
	public Map<String, Object> getCommand(String name) {
		Map<String, Map<String, Object>> commands = (Map<String, Map<String, Object>>) yaml.get("commands");
		return commands == null ? null : commands.get(name);
	}
}
