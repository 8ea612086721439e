/*
 * Holds one player's balance and a bounded log of transaction lines, and is the unit the manager
 * serializes into players.json. Balances change through addEconomy, removeEconomy and setEconomy,
 * and the message flag and sender decide who is notified. Only setEconomy appends to the log;
 * addTransaction trims the log to the configured maximum, and sendTransactions prints it,
 * numbered, to the owner while they are online.
 */
package at.valrador.spigoteconomy.util;

import at.valrador.spigotcore.SpigotCore;
import at.valrador.spigotcore.manager.UtilManager;
import at.valrador.spigotcore.util.LogType;
import at.valrador.spigoteconomy.SpigotEconomy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class EconomyPlayer {
	
	private UUID uuid;
	private double economy;
	private List<String> transactions;
	
	public EconomyPlayer(UUID uuid) {
		this.uuid = uuid;
		// The manager must be reachable through SpigotEconomy.getInstance(), since the starting
		// balance and log size come from it.
		this.economy = SpigotEconomy.getInstance().getEconomyManager().getDefaultMoney();
		// The configured maximum is the initial list capacity; addTransaction keeps the log within it.
		this.transactions = new ArrayList<String>(SpigotEconomy.getInstance().getEconomyManager().getMaxTransactionsLogged());
	}
	
	public UUID getUUID() {
		return this.uuid;
	}
	
	public double getEconomy() {
		return this.economy;
	}
	
	public OfflinePlayer getOfflinePlayer() {
		return Bukkit.getOfflinePlayer(uuid);
	}
	
	/**
	 * No bound is checked, so a negative amount lowers the balance. A null sender is shown to the
	 * owner as the console name.
	 */
	public void addEconomy(@Nullable CommandSender sender, @Nonnull double amount, @Nonnull boolean message) {
		this.economy += amount;
		if(sender != null && message) SpigotEconomy.getInstance().getMessageManager().sendMessage(sender, "economy.add-sender", Arrays.asList(getOfflinePlayer().getName(), amount + ""));
		if(getOfflinePlayer().isOnline() && message) { Player p = getOfflinePlayer().getPlayer(); SpigotEconomy.getInstance().getMessageManager().sendMessage(p, "economy.add-target", Arrays.asList(sender == null ? getConsoleName() : sender.getName(), amount + "")); }
	}
	
	public void removeEconomy(@Nullable CommandSender sender, @Nonnull double amount, @Nonnull boolean message) {
		// The result is checked before subtracting. With balance 5 and amount 8, the result is -3,
		// the sender, if any, is sent -3, and the balance is left unchanged.
		if(economy-amount < 0) {
			if(sender != null) SpigotEconomy.getInstance().getMessageManager().sendMessage(sender, "error-economy-remove-can-not-be-negative", Arrays.asList((economy-amount) + ""));
			return;
		}
			
		this.economy -= amount;
		if(sender != null && message) SpigotEconomy.getInstance().getMessageManager().sendMessage(sender, "economy.remove-sender", Arrays.asList(getOfflinePlayer().getName(), amount + ""));
		if(getOfflinePlayer().isOnline() && message) { Player p = getOfflinePlayer().getPlayer(); SpigotEconomy.getInstance().getMessageManager().sendMessage(p, "economy.remove-target", Arrays.asList(sender == null ? getConsoleName() : sender.getName(), amount + "")); }
	}
	
	public void setEconomy(@Nullable CommandSender sender, @Nonnull double amount, @Nonnull boolean message) {
		// Zero is allowed; only negative amounts are refused.
		if(amount < 0) {
			if(sender != null) SpigotEconomy.getInstance().getMessageManager().sendMessage(sender, "error-economy-set-can-not-be-negative", Arrays.asList(amount + ""));
			return;
		}
		
		this.economy = amount;
		if(sender != null && message) SpigotEconomy.getInstance().getMessageManager().sendMessage(sender, "economy.set-sender", Arrays.asList(getOfflinePlayer().getName(), amount + ""));
		// Unlike add and remove, this notifies the online owner regardless of the message flag.
		if(getOfflinePlayer().isOnline()) { Player p = getOfflinePlayer().getPlayer(); SpigotEconomy.getInstance().getMessageManager().sendMessage(p, "economy.set-target", Arrays.asList(sender == null ? getConsoleName() : sender.getName(), amount + "")); }
		// The log line is timestamped, with {0} replaced by the actor's name and {1} by the
		// amount.
		addTransaction(ChatColor.WHITE + "[" + UtilManager.getDate(System.currentTimeMillis()) + "] " + SpigotEconomy.getInstance().getMessageManager().getMessage("transaction-set").replace("{0}", sender == null ? getConsoleName() : sender.getName()).replace("{1}", amount + ""));
	}
	
	/**
	 * With a maximum of 10 and 10 entries, adding gives 11 and removing index 0 returns the log to
	 * 10. With a maximum of 0, every added line is dropped at once.
	 */
	public void addTransaction(String message) {
		// Keeps at most the configured maximum, dropping the oldest entries.
		transactions.add(message);
		while(transactions.size() > SpigotEconomy.getInstance().getEconomyManager().getMaxTransactionsLogged()) transactions.remove(0);
	}
	
	/**
	 * Returns the stored list itself, so callers can edit the log.
	 */
	public List<String> getTransactions() { return this.transactions; }
	
	public void sendTransactions() {
		if(getOfflinePlayer().getPlayer() == null) {
				SpigotCore.getInstance().log(SpigotEconomy.getInstance(), LogType.ERROR, "Could not send transaction history to player " + getOfflinePlayer().getName() + ": player null/offline. Method used: sendTransactions(); in EconomyPlayer.class");
				return;
		}
		Player p = getOfflinePlayer().getPlayer();
		// The header shows the configured maximum, not the number of lines actually stored.
		SpigotEconomy.getInstance().getMessageManager().sendMessage(p, "transaction-your-last-transactions", Arrays.asList(SpigotEconomy.getInstance().getEconomyManager().getMaxTransactionsLogged() + ""));
		
		int i = 1;
		for(String message : transactions) {
			// Numbers below 10 get a leading zero: 7 prints "#07" and 12 prints "#12". '&' colour
			// codes are translated only at display time.
			p.sendMessage(ChatColor.WHITE + "#" + (i < 10 ? "0" : "") + i + " " + ChatColor.translateAlternateColorCodes('&', message));
			i++;
		}
	}
	
	
	private String getConsoleName() {
		return SpigotEconomy.getInstance().getMessageManager().getMessage("console-name");
	}
	
	
}
