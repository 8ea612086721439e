/* Stand-in for the game server's plug-in API: a command declared in plugin.yml. */
package org.bukkit.command;

public class PluginCommand extends Command {

	private CommandExecutor executor;

	public CommandExecutor getExecutor() {
		return executor;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}
}
