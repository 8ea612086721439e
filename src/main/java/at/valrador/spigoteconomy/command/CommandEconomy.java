/*
 * Handles /economy by argument count. One argument shows help or the version line. Two arguments
 * with get show a player's balance. Three arguments add to, remove from or set a player's balance.
 * Every other shape falls back to the help lines from config. Balances come from the
 * EconomyManager looked up by the target's UUID, so the player needs an existing economy record.
 */
package at.valrador.spigoteconomy.command;

import at.valrador.spigoteconomy.SpigotEconomy;
import at.valrador.spigoteconomy.manager.EconomyManager;
import at.valrador.spigoteconomy.util.EconomyPlayer;

import java.util.Arrays;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CommandEconomy implements CommandExecutor {

	public CommandEconomy() {
		SpigotEconomy.getInstance().getCommand("economy").setExecutor(this);
	}
	
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label,
			String[] args) {
		
		EconomyManager economyManager = SpigotEconomy.getInstance().getEconomyManager();
		
		if (args.length == 1) {
			if (args[0].equalsIgnoreCase("help")) {
				sendHelp(cs);
			}else if (args[0].equalsIgnoreCase("version")) {
				cs.sendMessage(SpigotEconomy.getInstance().getPrefix() + "Running SpigotEconomy version " + SpigotEconomy.getInstance().getDescription().getVersion() + " by ExampleDev | https://www.plugin-author.example/");
			}else {
				sendHelp(cs);
			}
		}else if (args.length == 2) {
			if (args[0].equalsIgnoreCase("get")) {
				// The name goes straight to Bukkit; a player without an economy record is answered
				// with the player-null message at the next check.
				OfflinePlayer target = Bukkit.getOfflinePlayer(args[1]);
				if (target == null) {
					cs.sendMessage(SpigotEconomy.getInstance().getMessageManager().getPlayerNullMessage());
					return true;
				}
				EconomyPlayer economyPlayer = economyManager.getByUUID(target.getUniqueId());
				if (economyPlayer == null) {
					cs.sendMessage(SpigotEconomy.getInstance().getMessageManager().getPlayerNullMessage());
					return true;
				}
				SpigotEconomy.getInstance().getMessageManager().sendMessage(cs, "command.economy.get", Arrays.asList(target.getName(), economyPlayer.getEconomy()+""));
			}else {
				sendHelp(cs);
			}
		}else if (args.length == 3) {
			
			// Target and amount are resolved before the subcommand is checked. So /economy foo
			// Steve 5 first needs a known player and a valid number, and only then shows help.
			OfflinePlayer target = Bukkit.getOfflinePlayer(args[1]);
			if (target == null) {
				cs.sendMessage(SpigotEconomy.getInstance().getMessageManager().getPlayerNullMessage());
				return true;
			}
			EconomyPlayer economyPlayer = economyManager.getByUUID(target.getUniqueId());
			if (economyPlayer == null) {
				cs.sendMessage(SpigotEconomy.getInstance().getMessageManager().getPlayerNullMessage());
				return true;
			}
			double amount = 0;
			try {
				// Double.valueOf accepts forms such as 10, 2.5 or 1e3 (1000.0). Any other text
				// prints the stack trace and sends error-invalid-number with the raw argument.
				amount = Double.valueOf(args[2]);
			} catch (NumberFormatException ex) {
				ex.printStackTrace();
				SpigotEconomy.getInstance().getMessageManager().sendMessage(cs, "error-invalid-number", Arrays.asList(args[2]));
				return true;
			}
			
			if (args[0].equalsIgnoreCase("add")) {
				
				economyPlayer.addEconomy(cs, amount, true);
			}else if (args[0].equalsIgnoreCase("remove")) {
				economyPlayer.removeEconomy(cs, amount, true);
			}else if (args[0].equalsIgnoreCase("set")) {
				economyPlayer.setEconomy(cs, amount, true);
			}else {
				sendHelp(cs);
			}
			
		}else {
			sendHelp(cs);
		}
		
		return true;
	}
	
	private void sendHelp(CommandSender cs) {
		// Reads the help string list from config. Each line gets its & colour codes translated and
		// {version} replaced, and is sent with the prefix in front. An empty list sends nothing.
		List<String> desc = SpigotEconomy.getInstance().getConfig().getStringList("help");
		desc.forEach(msg -> cs.sendMessage(SpigotEconomy.getInstance().getPrefix() + ChatColor.translateAlternateColorCodes('&', msg).replace("{version}", SpigotEconomy.getInstance().getDescription().getVersion())));
	}

}
