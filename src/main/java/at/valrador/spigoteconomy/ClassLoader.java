/*
 * Instantiates the five command executors and the join listener. Each command constructor binds
 * itself to its named plugin command through SpigotEconomy.getInstance(), so load needs the plugin
 * instance to be set already.
 */
package at.valrador.spigoteconomy;

import at.valrador.spigoteconomy.command.CommandEconomy;
import at.valrador.spigoteconomy.command.CommandMoney;
import at.valrador.spigoteconomy.command.CommandPay;
import at.valrador.spigoteconomy.command.CommandSpigotEconomy;
import at.valrador.spigoteconomy.command.CommandTransactions;
import at.valrador.spigoteconomy.listener.PlayerJoinListener;

/**
 * Handles all class loadings for this {@link SpigotEconomy} instance
 */
public class ClassLoader {
	
   public static void load() {
		/**
		 * Commands
		 */
		new CommandSpigotEconomy();
		new CommandEconomy();
		new CommandMoney();
		new CommandPay();
		new CommandTransactions();
		
		/**
		 * Listener
		 */
		new PlayerJoinListener();
		
	}
	

}
