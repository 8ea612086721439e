/*
 * Answers /spigoteconomy with lines for the plugin name and version, the author and the website,
 * whatever arguments are given. It adds a warning line for snapshot builds.
 */
package at.valrador.spigoteconomy.command;

import at.valrador.spigoteconomy.SpigotEconomy;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CommandSpigotEconomy implements CommandExecutor {
	/** Handles the SpigotEconomy Command */

	public CommandSpigotEconomy() {
		// Registration happens in the constructor, so an instance must be created while the plugin
		// is enabled, as ClassLoader.load does.
		SpigotEconomy.getInstance().getCommand("spigoteconomy")
				.setExecutor(this);
	}

	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label,
			String[] args) {
		cs.sendMessage(SpigotEconomy.getInstance().getPrefix()
				+ SpigotEconomy.getInstance().getDescription().getName()
				+ ChatColor.GRAY + " version " + ChatColor.AQUA
				+ SpigotEconomy.getInstance().getDescription().getVersion()
				+ ChatColor.GRAY + " by " + ChatColor.GREEN
				+ "Jane Doe (ExampleDev).");
		cs.sendMessage(SpigotEconomy.getInstance().getPrefix() + ChatColor.GOLD
				+ "Website" + ChatColor.DARK_GRAY + ": " + ChatColor.YELLOW
				+ "https://www.plugin-author.example");
		// The match is case-insensitive, so versions like 1.2-SNAPSHOT or 1.2-snapshot trigger the
		// warning while 1.2 does not.
		if (SpigotEconomy.getInstance().getDescription().getVersion()
				.toLowerCase().contains("snapshot")) {
			cs.sendMessage(SpigotEconomy.getInstance().getPrefix()
					+ ChatColor.RED
					+ "This is a snapshot version and should not be used on a productive server/network.");
		}
		return true;
	}

}
