/*
 * Replacement for the maker's core library, written from this plug-in's calls: the plug-in's
 * messages by key, with {0}, {1}, ... filled in, & colour codes turned into colours and the prefix
 * put before when wanted.
 */
package at.valrador.spigotcore.manager;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class MessageManager {

	private final Map<String, String> messages = new HashMap<>();
	private boolean usePrefix;
	private String prefix = "";

	public MessageManager(JavaPlugin plugin) {
	}

	public void setUsePrefix(boolean usePrefix) {
		this.usePrefix = usePrefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public void registerNewMessage(String key, String message) {
		messages.put(key, message);
	}

	/** The message as registered, & codes kept. */
	public String getMessage(String key) {
		return messages.get(key);
	}

	public void sendMessage(CommandSender sender, String key) {
		sendMessage(sender, key, Collections.emptyList());
	}

	public void sendMessage(CommandSender sender, String key, List<String> args) {
		String message = getMessage(key);
		for (int i = 0; i < args.size(); i++) {
			message = message.replace("{" + i + "}", args.get(i));
		}
		sender.sendMessage(format(message));
	}

	private String format(String message) {
		return ChatColor.translateAlternateColorCodes('&', (usePrefix ? prefix : "") + message);
	}

	public String getPlayerNullMessage() {
		return format("&cThis player could not be found.");
	}

	public String getNoConsoleMessage() {
		return format("&cOnly players can use this command.");
	}

	public String getNoTargetYourselfMessage() {
		return format("&cYou can not target yourself.");
	}

	public String getSyntaxMessage(String usage) {
		return format("&cUsage: &e" + usage);
	}
}
