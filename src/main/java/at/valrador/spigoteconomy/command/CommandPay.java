/*
 * Handles /pay for players only. It requires exactly two arguments, parses the amount, and hands
 * the payer, the raw target name and the amount to EconomyManager.createTransaction. The target
 * name is not resolved here; that is left to createTransaction.
 */
package at.valrador.spigoteconomy.command;

import at.valrador.spigoteconomy.SpigotEconomy;

import java.util.Arrays;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandPay implements CommandExecutor {
	
	public CommandPay() {
		SpigotEconomy.getInstance().getCommand("pay").setExecutor(this);
	}

	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label,
			String[] args) {
		
		if (!(cs instanceof Player)) {
			cs.sendMessage(SpigotEconomy.getInstance().getMessageManager().getNoConsoleMessage());
			return true;
		}
		if (args.length != 2) {
			cs.sendMessage(SpigotEconomy.getInstance().getMessageManager().getSyntaxMessage("/pay <Player> <Amount>"));
			return true;
		}
		final Player p = (Player) cs;
		double amount = 0;
		try {
			// The try block also covers createTransaction, so a NumberFormatException raised
			// inside it produces the same invalid-number message as a bad amount.
			amount = Double.valueOf(args[1]);
			SpigotEconomy.getInstance().getEconomyManager().createTransaction(p, args[0], amount);
			return true;
		} catch (NumberFormatException ex) {
			SpigotEconomy.getInstance().getMessageManager().sendMessage(cs, "error-invalid-number", Arrays.asList(args[1]));
		}
		
		
		
		return true;
	}

}
