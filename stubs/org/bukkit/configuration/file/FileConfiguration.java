/*
 * Stand-in for the game server's plug-in API: a YAML file's values over a set of defaults, read by
 * dotted paths such as economy.default.
 */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	private final File file;
	private final Map<String, Object> defaults;
	private final Map<String, Object> values;
	private boolean copyDefaults;

	public FileConfiguration(File file, InputStream defaults) {
		this.file = file;
		try {
			this.defaults = load(defaults);
			this.values = file.exists() ? load(new FileInputStream(file)) : new LinkedHashMap<>();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static Map<String, Object> load(InputStream stream) throws IOException {
		try (stream) {
			Map<String, Object> map = new Yaml().load(stream);
			return map == null ? new LinkedHashMap<>() : map;
		}
	}

	/**
	 * Returns the configuration itself, unlike Bukkit, whose options() returns a separate options
	 * object.
	 */
	public FileConfiguration options() {
		return this;
	}

	/** With true, save() writes the defaults that the file lacks too. */
	public FileConfiguration copyDefaults(boolean copyDefaults) {
		this.copyDefaults = copyDefaults;
		return this;
	}

	private Object get(String path) {
		Object value = find(values, path);
		return value != null ? value : find(defaults, path);
	}

	private static Object find(Object map, String path) {
		for (String key : path.split("\\.")) {
			map = map instanceof Map ? ((Map<?, ?>) map).get(key) : null;
		}
		return map;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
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

	public List<String> getStringList(String path) {
		Object value = get(path);
		List<String> list = new ArrayList<>();
		if (value instanceof List) {
			((List<?>) value).forEach(item -> list.add(String.valueOf(item)));
		}
		return list;
	}

	/**
	 * Takes no file and writes to the one given at construction, unlike Bukkit, whose save needs a
	 * file or path.
	 */
	public void save() throws IOException {
		if (copyDefaults) {
			merge(values, defaults);
		}
		file.getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer writer = new FileWriter(file, StandardCharsets.UTF_8)) {
			new Yaml(options).dump(values, writer);
		}
	}

	@SuppressWarnings("unchecked")
	private static void merge(Map<String, Object> into, Map<String, Object> from) {
		from.forEach((key, value) -> {
			Object have = into.get(key);
			if (have == null) {
				into.put(key, value);
			} else if (have instanceof Map && value instanceof Map) {
				merge((Map<String, Object>) have, (Map<String, Object>) value);
			}
		});
	}
}
