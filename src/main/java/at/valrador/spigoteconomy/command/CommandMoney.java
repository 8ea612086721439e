/*
 * Handles /money. With no argument, a player sees their own balance. With one argument, any sender
 * sees the named player's balance. More arguments get the syntax hint.
 */
package at.valrador.spigoteconomy.command;

import at.valrador.spigoteconomy.SpigotEconomy;
import at.valrador.spigoteconomy.util.EconomyPlayer;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandMoney implements CommandExecutor {
	
	public CommandMoney() {
		SpigotEconomy.getInstance().getCommand("money").setExecutor(this);
	}

	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label,
			String[] args) {
		
		if (args.length == 0) {
			// The console has no balance of its own, so the no-argument form is limited to
			// players.
			if (!(cs instanceof Player)) {
				cs.sendMessage(SpigotEconomy.getInstance().getMessageManager().getNoConsoleMessage());
				return true;
			}else {
				final Player p = (Player) cs;
				final EconomyPlayer economyPlayer = SpigotEconomy.getInstance().getEconomyManager().getByUUID(p.getUniqueId());
				// Only {0} is filled for command.money.self, with the balance double turned into
				// text, such as 20.0.
				SpigotEconomy.getInstance().getMessageManager().sendMessage(cs, "command.money.self", Arrays.asList(economyPlayer.getEconomy()+""));
			}
		}else if (args.length == 1) {
			final OfflinePlayer target = Bukkit.getOfflinePlayer(args[0]);
			if (target == null) {
				cs.sendMessage(SpigotEconomy.getInstance().getMessageManager().getPlayerNullMessage());
				return true;
			}
			// Lookup goes by UUID, so a name without an economy record ends in the player-null
			// message.
			final EconomyPlayer economyPlayer = SpigotEconomy.getInstance().getEconomyManager().getByUUID(target.getUniqueId());
			if (economyPlayer == null) {
				cs.sendMessage(SpigotEconomy.getInstance().getMessageManager().getPlayerNullMessage());
				return true;
			}
			// {0} is the target's name and {1} the balance as text, matching the order in the
			// command.money.others template.
			SpigotEconomy.getInstance().getMessageManager().sendMessage(cs, "command.money.others", Arrays.asList(target.getName(), economyPlayer.getEconomy()+""));
		}else {
			cs.sendMessage(SpigotEconomy.getInstance().getMessageManager().getSyntaxMessage("/money [Player]"));
		}
		
		return true;
	}

}
