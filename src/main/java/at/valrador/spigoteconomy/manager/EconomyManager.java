/*
 * Keeps every known economy profile in memory, loading them from players.json in the plugin data
 * folder when constructed and writing the whole list back in save. Profiles are added through
 * register and found by UUID with a linear scan. createTransaction validates a player-to-player
 * payment, fires the send and receive events, and only then moves money between the two profiles.
 * The default balance and log size are read from the plugin configuration on each call rather than
 * cached.
 */
package at.valrador.spigoteconomy.manager;

import at.valrador.spigotcore.util.GsonFactory;
import at.valrador.spigoteconomy.SpigotEconomy;
import at.valrador.spigoteconomy.api.event.PaymentReceiveEvent;
import at.valrador.spigoteconomy.api.event.PaymentSendEvent;
import at.valrador.spigoteconomy.util.EconomyPlayer;

import com.google.common.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

public class EconomyManager {
	
	private File file;
	/**
	 * The list that save serializes; getPlayers hands out this same list, so changes made through
	 * it are written on the next save.
	 */
	private Collection<EconomyPlayer> players;

	public Collection<EconomyPlayer> getPlayers() {
		return players;
	}
	
	public EconomyManager() {
		this.file = new File(SpigotEconomy.getInstance().getDataFolder(), "players.json");
		this.players = new ArrayList<EconomyPlayer>();
		// A missing file means no saved profiles: an empty file is created and the constructor
		// returns with an empty list, skipping the load.
		if(!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			Bukkit.getConsoleSender().sendMessage(SpigotEconomy.getInstance().getPrefix() + "§cCould not find any Players!");
			return;
		}
		FileReader fr;
		try {
			fr = new FileReader(file);
			@SuppressWarnings("serial")
			Collection<EconomyPlayer> loaded = GsonFactory.getPrettyGson().fromJson(fr, new TypeToken<ArrayList<EconomyPlayer>>() {}.getType());
			if(loaded != null) players.addAll(loaded);
			fr.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		Bukkit.getConsoleSender().sendMessage(SpigotEconomy.getInstance().getPrefix() + "§fFound §e" + players.size() + " §bPlayers§f!");

	}
	
	public EconomyPlayer getByUUID(UUID uuid) {
		// Scans all profiles and returns null when the UUID has none, which callers treat as a
		// player who never joined.
		return players.stream().filter(economyPlayer -> economyPlayer.getUUID().equals(uuid)).findAny().orElse(null);
	}
	
	public void register(UUID uuid) {
		// Skipping known UUIDs keeps one profile per player however often they join; a new profile
		// starts with the configured default balance.
		if(getByUUID(uuid) == null) {
			players.add(new EconomyPlayer(uuid));
			Bukkit.getConsoleSender().sendMessage("§e[SpigotEconomy/INFO] Created profile for " + uuid.toString());
		} 
	}
	
	public double getDefaultMoney() {
		return SpigotEconomy.getInstance().getConfig().getDouble("economy.default");
	}
	
	public int getMaxTransactionsLogged() {
		return SpigotEconomy.getInstance().getConfig().getInt("economy.max-transactions-logged");
	}
	 
	/**
	 * Transfers money.
	 * Creates payment events, returns if target null or unknown
	 * @param sender Sender of the money
	 * @param targetName Name of the target
	 * @param amount Amount of money
	 */
	public void createTransaction(Player sender, String targetName, double amount) {
		// !(amount > 0) rejects zero, negatives and NaN alike, since NaN > 0 is false; for
		// example, an amount of 0 or -5 sends the error with that amount and stops.
		if(!(amount > 0) || Double.isInfinite(amount)) {
			SpigotEconomy.getInstance().getMessageManager().sendMessage(sender, "error-economy-remove-can-not-be-negative", Arrays.asList(amount + ""));
			return;
		}
		OfflinePlayer target = Bukkit.getOfflinePlayer(targetName);
		if(target == null) {
			sender.sendMessage(SpigotEconomy.getInstance().getMessageManager().getPlayerNullMessage());
			return;
		}
		/** For payments, the target will have to have played on the server */
		EconomyPlayer economyPlayerTarget = SpigotEconomy.getInstance().getEconomyManager().getByUUID(target.getUniqueId());
		if(economyPlayerTarget == null) {
			sender.sendMessage(SpigotEconomy.getInstance().getMessageManager().getPlayerNullMessage());
			return;
		}
		
		if(sender == target) {
			sender.sendMessage(SpigotEconomy.getInstance().getMessageManager().getNoTargetYourselfMessage());
			return;
		}
		
		EconomyPlayer economyPlayerSender = SpigotEconomy.getInstance().getEconomyManager().getByUUID(sender.getUniqueId());
		// Checked before removal because removeEconomy called with a null sender returns silently
		// when the balance would drop below zero, and before the PaymentSendEvent, which logs the
		// removal.
		if(economyPlayerSender.getEconomy() < amount) {
    		SpigotEconomy.getInstance().getMessageManager().sendMessage(sender, "error-not-enough-money", Arrays.asList(economyPlayerSender.getEconomy() + "", amount + ""));
    		return;
    	}
		
		/* PaymentSendEvent is cancellable */
		PaymentSendEvent paymentSendEvent = new PaymentSendEvent(sender, target, amount);
		// Both events fire before any balance changes, so a listener that cancels either one
		// leaves both balances untouched.
		SpigotEconomy.getInstance().getServer().getPluginManager().callEvent(paymentSendEvent);
		if(paymentSendEvent.isCancelled()) {
			SpigotEconomy.getInstance().getMessageManager().sendMessage(sender, "error-event-cancelled.paymentSendEvent");
			return;
		}
		
		/* PaymentReceiveEvent is cancellable */
		PaymentReceiveEvent paymentReceiveEvent = new PaymentReceiveEvent(sender, target, amount);
		SpigotEconomy.getInstance().getServer().getPluginManager().callEvent(paymentReceiveEvent);
		if(paymentReceiveEvent.isCancelled()) {
			SpigotEconomy.getInstance().getMessageManager().sendMessage(sender, "error-event-cancelled.paymentReceiveEvent");
			return;
		}
		
    	// A null sender and a false message flag suppress removeEconomy's own messages, so the
    	// transaction-success lines are the only notices.
    	economyPlayerSender.removeEconomy(null, amount, false);
    	SpigotEconomy.getInstance().getMessageManager().sendMessage(sender, "transaction-success.sender", Arrays.asList(target.getName(), amount + ""));
    	
    	economyPlayerTarget.addEconomy(sender, amount, false);
    	// Only an online target is told, but an offline target's balance is still raised.
    	if(target.isOnline()) {
    		SpigotEconomy.getInstance().getMessageManager().sendMessage(target.getPlayer(), "transaction-success.target", Arrays.asList(sender.getName(), amount + ""));
    	}
	}
	
	/**
	 * Rewrites the whole file from the in-memory list, because FileWriter truncates the old
	 * contents.
	 */
	public void save() {
		if(!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
		try {
			FileWriter fw = new FileWriter(file);
			String json = GsonFactory.getPrettyGson().toJson(players);
			fw.write(json);
			fw.flush();
			fw.close();
			Bukkit.getConsoleSender().sendMessage(SpigotEconomy.getInstance().getPrefix() + "§fSuccessfully saved §e" + players.size() + " §bPlayers§f!");

		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	
}
