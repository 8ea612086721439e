/*
 * Bukkit event for money leaving a paying player for a target. Constructing it appends a
 * timestamped line to the payer's own transaction history. isCancelled always returns false and
 * setCancelled does nothing, so the event cannot be stopped.
 */
package at.valrador.spigoteconomy.api.event;

import at.valrador.spigotcore.manager.UtilManager;
import at.valrador.spigoteconomy.SpigotEconomy;
import at.valrador.spigoteconomy.util.EconomyPlayer;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class PaymentSendEvent extends Event implements Cancellable {

	private static final HandlerList handlers = new HandlerList();

	private Player p;
	private OfflinePlayer target;
	private double amount;

	/**
	 * Logging happens at construction, before the event is dispatched to any listener. A payer
	 * with no economy record gets no entry.
	 */
	public PaymentSendEvent(Player p, OfflinePlayer target,
			double amount) {
		this.p = p;
		this.target = target;
		this.amount = amount;
		
		if (!isCancelled()) {
			/*
			 * Player
			 */
			EconomyPlayer playerEconomyPlayer = SpigotEconomy.getInstance()
					.getEconomyManager().getByUUID(p.getUniqueId());
			if (playerEconomyPlayer != null) {
				// Uses transaction-removed with {0} set to the target name and {1} to the amount
				// via string concatenation, so paying 12.5 logs 12.5 and paying 3 logs 3.0.
				playerEconomyPlayer.addTransaction(ChatColor.WHITE + "["
					+ UtilManager.getDate(System.currentTimeMillis())
					+ "] " + SpigotEconomy.getInstance().getMessageManager()
					.getMessage("transaction-removed").replace("{0}", target.getName())
					.replace("{1}", amount + ""));
			}
		}
		
		
	}

	public Player getPlayer() {
		return this.p;
	}

	public OfflinePlayer getTarget() {
		return this.target;
	}

	public double getAmount() {
		return this.amount;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	/**
	 * Static accessor that Bukkit requires in order to register listeners for this event type.
	 */
	public static HandlerList getHandlerList() {
		return handlers;
	}

	@Override
	public boolean isCancelled() {
		return false;
	}

	@Override
	public void setCancelled(boolean cancel) {
		/*
		 * Payments can not be cancelled
		 */
	}

}
