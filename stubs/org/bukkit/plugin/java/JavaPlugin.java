/*
 * Stand-in for the game server's plug-in API: the base of a plug-in, with its plugin.yml, its
 * commands, its data folder (plugins/<name> under the server's folder) and its config.yml.
 */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin {

	private final PluginDescriptionFile description = new PluginDescriptionFile(getClass().getResourceAsStream("/plugin.yml"));
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private FileConfiguration config;

	public JavaPlugin() {
		description.getCommands().forEach(name -> commands.put(name, new PluginCommand()));
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public PluginCommand getCommand(String name) {
		// Only plugin.yml's plain names; Bukkit also finds aliases.
		return commands.get(name.toLowerCase());
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public File getDataFolder() {
		return new File(new File(getServer().getFolder(), "plugins"), description.getName());
	}

	/** The data folder's config.yml over the defaults of the jar's config.yml. */
	public FileConfiguration getConfig() {
		if (config == null) {
			config = new FileConfiguration(new File(getDataFolder(), "config.yml"), getClass().getResourceAsStream("/config.yml"));
		}
		return config;
	}

	public void saveConfig() {
		try {
			getConfig().save();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
