/* Stand-in for the game server's plug-in API: static access to the one running Server. */
package org.bukkit;

import java.util.UUID;

import org.bukkit.command.CommandSender;

public final class Bukkit {

	private static Server server;

	public static Server getServer() {
		return server;
	}

	/**
	 * May be set again, unlike Bukkit.
	 */
	public static void setServer(Server server) {
		Bukkit.server = server;
	}

	public static OfflinePlayer getOfflinePlayer(String name) {
		return server.getOfflinePlayer(name);
	}

	public static OfflinePlayer getOfflinePlayer(UUID uuid) {
		return server.getOfflinePlayer(uuid);
	}

	public static CommandSender getConsoleSender() {
		return server.getConsoleSender();
	}
}
