/* Stand-in for the game server's plug-in API: a command. */
package org.bukkit.command;

public class Command {
}
