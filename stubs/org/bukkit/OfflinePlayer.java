/* Stand-in for the game server's plug-in API: a player known by UUID and name, online or not. */
package org.bukkit;

import java.util.UUID;

import org.bukkit.entity.Player;

public class OfflinePlayer {

	private final UUID uuid;
	private final String name;
	boolean online;

	public OfflinePlayer(UUID uuid, String name) {
		this.uuid = uuid;
		this.name = name;
	}

	public UUID getUniqueId() {
		return uuid;
	}

	public String getName() {
		return name;
	}

	public boolean isOnline() {
		return online;
	}

	public Player getPlayer() {
		return online ? (Player) this : null;
	}
}
