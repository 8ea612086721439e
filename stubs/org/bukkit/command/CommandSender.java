/* Stand-in for the game server's plug-in API: a player or the console. */
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String message);

	String getName();
}
