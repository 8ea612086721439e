/*
 * Plugin entry point that wires startup and shutdown and shares its services through a static
 * instance. onEnable stores the instance first, then constructs the commands and the listener, and
 * writes the default config. After that it builds the MessageManager, fills it with message
 * templates using config values, and creates the EconomyManager. Commands and events reach these
 * managers only through getInstance(), so they depend on onEnable having assigned them. onDisable
 * calls the economy manager's save before the plugin stops.
 */
package at.valrador.spigoteconomy;

import at.valrador.spigotcore.SpigotCore;
import at.valrador.spigotcore.manager.MessageManager;
import at.valrador.spigotcore.util.LogType;
import at.valrador.spigoteconomy.manager.EconomyManager;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.plugin.java.JavaPlugin;

public class SpigotEconomy extends JavaPlugin {

	/**
	 * Set in onEnable and never cleared; getInstance returns null until the plugin has been
	 * enabled.
	 */
	private static SpigotEconomy main;

	/** Instance of the MessageManager. */
	private MessageManager messageManager;

	/**
	 * Built when the plugin object is constructed, from the description's name: the name in red, a
	 * dark gray arrow, then white text for the message that follows.
	 */
	private String prefix = ChatColor.RED + getDescription().getName()
			+ ChatColor.DARK_GRAY + " ➜ " + ChatColor.WHITE;

	private EconomyManager economyManager;

	@Override
	public void onEnable() {
		// Must come first, because the command constructors called by ClassLoader.load look the
		// plugin up through getInstance().
		main = this;

		ClassLoader.load();

		/**
		 * Configuration
		 */
		SpigotCore.getInstance().log(this, LogType.DEBUG, "Loading config.yml..");
		// Must run before registerMessages, which reads send-prefix-with-messages and prefix from
		// this config.
		this.loadConfig();
		SpigotCore.getInstance().log(this, LogType.DEBUG, "Configuration has been loaded successfully.");

		/**
		 * Manager Loader
		 */
		SpigotCore.getInstance().log(this, LogType.INFO, "Loading managers..");
		this.messageManager = new MessageManager(this);
		registerMessages();
		this.economyManager = new EconomyManager();
		SpigotCore.getInstance().log(this, LogType.INFO, "Successfully loaded managers.");

		try {
			// Class.forName loads and initializes EconomyPlayer here, so its static initialization
			// runs during enable and not on first use.
			Class.forName("at.valrador.spigoteconomy.util.EconomyPlayer");
		} catch (ClassNotFoundException ex) {
			ex.printStackTrace();
		}


		SpigotCore.getInstance().log(this, LogType.INFO, "Plugin successfully initialized.");

		super.onEnable();
	}

	@Override
	public void onDisable() {
		// economyManager is only assigned in onEnable, so this relies on enable having reached
		// that assignment.
		this.economyManager.save();


		super.onDisable();
	}
	
	public static SpigotEconomy getInstance() {
		return main;
	}

	public String getPrefix() {
		return this.prefix;
	}

	/**
	 * Loads the plugin config.
	 */
	private void loadConfig() {
		// copyDefaults lets keys from the bundled default config fill gaps in the server's copy,
		// and saveConfig writes the merged result to disk.
		getConfig().options().copyDefaults(true);
		saveConfig();
	}

	/** Returns the MessageManager of this plugin. */
	public MessageManager getMessageManager() {
		return this.messageManager;
	}

	/** Registers all messages. */
	private void registerMessages() {
		// Placeholders {0} and {1} are filled by position, either from the list passed to
		// sendMessage or by the replace calls in the payment events. For example,
		// transaction-added gets the payer name as {0} and the amount as {1}.
		messageManager.setUsePrefix(getConfig().getBoolean("send-prefix-with-messages"));
		messageManager.setPrefix(getConfig().getString("prefix"));

		/*
		 * Errors
		 */
		messageManager.registerNewMessage("error-economy-remove-can-not-be-negative",
				"&cThis transaction would set the economy into negative ({0}) and is not allowed.");
		messageManager.registerNewMessage("error-economy-set-can-not-be-negative",
				"&cThis would set the economy into negative ({0}) and is not allowed.");
		messageManager.registerNewMessage("error-invalid-number",
				"&e{0} &cis not a valid number.");
		messageManager.registerNewMessage("error-not-enough-money",
				"&cYour balance ({0}) is less than the needed amount of {1}.");
		messageManager.registerNewMessage("error-event-cancelled.paymentSendEvent",
				"&cYour transaction could not be completed: PaymentSendEvent for yourself cancelled.");
		messageManager.registerNewMessage("error-event-cancelled.paymentReceiveEvent",
				"&cYour transaction could not be completed: PaymentReceiveEvent for target cancelled.");

		/*
		 * Economy
		 */
		messageManager.registerNewMessage("economy.add-sender",
				"&7You added &b{1}$ &7to &b{0}&7.");
		messageManager.registerNewMessage("economy.remove-sender",
				"&7You removed &b{1}$ &7from &b{0}&7.");
		messageManager.registerNewMessage("economy.set-sender",
				"&7You set the economy from &b{0} &7to &b{1}$&7.");
		messageManager.registerNewMessage("economy.add-target",
				"&7Received &b{1}$ &7from &b{0}");
		messageManager.registerNewMessage("economy.remove-target",
				"&c&l-&b{1}$ &7by &b{0}");
		messageManager.registerNewMessage("economy.set-target",
				"&7Your Economy has been set to &b{1}$ &7by &b{0}");
		messageManager.registerNewMessage("transaction-added",
				"&7Received &b{1}$ &7from &b{0}");
		messageManager.registerNewMessage("transaction-removed",
				"&7Removed &b{1}$ &7by &b{0}");
		messageManager.registerNewMessage("transaction-set",
				"&7Set to &b{1}$ &7from &b{0}");
		messageManager.registerNewMessage("transaction-success.sender",
				"&7You sent &b{1}$ &7to &b{0}&7.");
		messageManager.registerNewMessage("transaction-success.target",
				"&7You received &b{1}$ &7from &b{0}&7.");
		messageManager.registerNewMessage("transaction-your-last-transactions",
				"&7Your last transactions (Up to &b{0} &7logged)&8:");
		messageManager.registerNewMessage("console-name", "&cCONSOLE");

		/*
		 * Commands
		 */
		messageManager.registerNewMessage("command.economy.get",
				"&b{0}'s &7balance&8: &a{1}$");
		messageManager.registerNewMessage("command.money.self",
				"&7Your balance: &b{0}$");
		messageManager.registerNewMessage("command.money.others",
				"&b{0}'s &7balance&8: &a{1}$");

	}

	public EconomyManager getEconomyManager() {
		return this.economyManager;
	}

}
