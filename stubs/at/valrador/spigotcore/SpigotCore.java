/* Replacement for the maker's core library, written from this plug-in's calls: logging to the console. */
package at.valrador.spigotcore;

import at.valrador.spigotcore.util.LogType;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class SpigotCore {

	private static final SpigotCore instance = new SpigotCore();

	public static SpigotCore getInstance() {
		return instance;
	}

	/** Sends the message to the console behind the plug-in's name and the type. */
	public void log(JavaPlugin plugin, LogType type, String message) {
		Bukkit.getConsoleSender().sendMessage("[" + plugin.getDescription().getName() + "/" + type + "] " + message);
	}
}
