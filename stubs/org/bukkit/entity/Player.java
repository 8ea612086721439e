/* Stand-in for the game server's plug-in API: a player who has joined; what it is sent is printed behind its name. */
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

public class Player extends OfflinePlayer implements CommandSender {

	public Player(UUID uuid, String name) {
		super(uuid, name);
	}

	@Override
	public void sendMessage(String message) {
		Bukkit.getServer().print("[" + getName() + "] " + message);
	}
}
