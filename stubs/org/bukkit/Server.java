/*
 * Stand-in for the game server: its folder, the players it knows, the console and the plugin
 * manager. What a player or the console is sent is printed without colour codes.
 */
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public class Server {

	private final File folder;
	private final PrintStream out;
	private final PluginManager pluginManager = new PluginManager();
	private final Map<UUID, OfflinePlayer> players = new HashMap<>();
	private final CommandSender console = new CommandSender() {
		@Override
		public void sendMessage(String message) {
			print(message);
		}

		@Override
		public String getName() {
			return "CONSOLE";
		}
	};

	public Server(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
	}

	public File getFolder() {
		return folder;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public void print(String message) {
		out.println(ChatColor.stripColor(message));
	}

	/** As on a server in offline mode, the UUID follows from the name; an online player is returned as the Player itself. */
	public OfflinePlayer getOfflinePlayer(String name) {
		return players.computeIfAbsent(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)),
				uuid -> new OfflinePlayer(uuid, name));
	}

	public OfflinePlayer getOfflinePlayer(UUID uuid) {
		return players.getOrDefault(uuid, new OfflinePlayer(uuid, null));
	}

	public Player join(String name) {
		OfflinePlayer player = getOfflinePlayer(name);
		if (!(player instanceof Player)) {
			player = new Player(player.getUniqueId(), name);
			players.put(player.getUniqueId(), player);
		}
		player.online = true;
		return (Player) player;
	}

	public void quit(String name) {
		getOfflinePlayer(name).online = false;
	}
}
