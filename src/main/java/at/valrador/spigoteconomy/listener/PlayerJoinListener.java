/*
 * Creates an economy profile for each joining player who lacks one.
 */
package at.valrador.spigoteconomy.listener;

import at.valrador.spigoteconomy.SpigotEconomy;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoinListener implements Listener {
	
	public PlayerJoinListener() {
		// Constructing registers the listener, so a second instance would handle each join twice.
		SpigotEconomy.getInstance().getServer().getPluginManager().registerEvents(this, SpigotEconomy.getInstance());
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		SpigotEconomy.getInstance().getEconomyManager().register(e.getPlayer().getUniqueId());
	}
}
