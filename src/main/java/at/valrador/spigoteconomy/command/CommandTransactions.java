/*
 * Handles /transactions for players only and ignores any arguments. It asks the sender's economy
 * record to send its logged transactions.
 */
package at.valrador.spigoteconomy.command;

import at.valrador.spigoteconomy.SpigotEconomy;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandTransactions implements CommandExecutor {
	
	public CommandTransactions() {
		SpigotEconomy.getInstance().getCommand("transactions").setExecutor(this);
	}

	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label,
			String[] args) {
		
		if (!(cs instanceof Player)) {
			cs.sendMessage(SpigotEconomy.getInstance().getMessageManager().getNoConsoleMessage());
			return true;
		}
		final Player p = (Player) cs;
		// Assumes the sending player already has an economy record under their UUID.
		SpigotEconomy.getInstance().getEconomyManager().getByUUID(p.getUniqueId()).sendTransactions();
		
		return true;
	}

}
