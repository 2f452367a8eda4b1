// Stand-in for Bukkit's FileConfiguration: the plugin's config.yml over the bundled one's
// defaults. Dotted paths (start.x) go into nested sections.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final File file;
	private final Map<String, Object> defaults;
	private Map<String, Object> values = new LinkedHashMap<String, Object>();
	private boolean copyDefaults;

	public FileConfiguration(File file, InputStream bundled) throws IOException {
		this.file = file;
		defaults = load(bundled);
		if (file.exists()) {
			try (InputStream in = new FileInputStream(file)) {
				values = load(in);
			}
		}
	}

	private static Map<String, Object> load(InputStream in) {
		Map<String, Object> map = in == null ? null : new Yaml().<Map<String, Object>>load(in);
		return map == null ? new LinkedHashMap<String, Object>() : map;
	}

	private static Object find(Map<String, Object> map, String path) {
		Object value = map;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}

	/** The value in config.yml, else the bundled default. */
	public Object get(String path) {
		Object value = find(values, path);
		return value != null ? value : find(defaults, path);
	}

	public boolean getBoolean(String path) {
		return getBoolean(path, false);
	}

	public boolean getBoolean(String path, boolean def) {
		Object value = get(path);
		return value instanceof Boolean ? (Boolean) value : def;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public double getDouble(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	/**
	 * Bukkit returns a separate FileConfigurationOptions object here, not the configuration
	 * itself.
	 */
	public FileConfiguration options() {
		return this;
	}

	/** With true, save writes the defaults that config.yml lacks. */
	public FileConfiguration copyDefaults(boolean copyDefaults) {
		this.copyDefaults = copyDefaults;
		return this;
	}

	/**
	 * save takes no file here and writes back to config.yml; Bukkit's FileConfiguration has only
	 * save(File) and save(String).
	 */
	public void save() throws IOException {
		if (copyDefaults) {
			merge(values, defaults);
		}
		file.getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer out = new FileWriter(file)) {
			new Yaml(options).dump(values, out);
		}
	}

	@SuppressWarnings("unchecked")
	private static void merge(Map<String, Object> into, Map<String, Object> from) {
		for (Map.Entry<String, Object> entry : from.entrySet()) {
			Object have = into.get(entry.getKey());
			if (have == null) {
				into.put(entry.getKey(), entry.getValue());
			} else if (have instanceof Map && entry.getValue() instanceof Map) {
				merge((Map<String, Object>) have, (Map<String, Object>) entry.getValue());
			}
		}
	}
}
