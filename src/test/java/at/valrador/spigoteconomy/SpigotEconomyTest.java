/*
 * Runs the plug-in end to end in a new temporary server folder for each test. start() builds an
 * ExampleServer that loads and enables the plug-in and prints into the shared output buffer.
 * type() feeds it join, quit and command lines, then disables it, and the tests search the
 * captured text. Player messages show up behind the player's name in brackets and console messages
 * bare, both without colour codes. A test that starts twice sees the first run's saved files,
 * since the folder lasts the whole test method.
 */
package at.valrador.spigoteconomy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import at.valrador.spigoteconomy.api.event.PaymentReceiveEvent;
import at.valrador.spigoteconomy.api.event.PaymentSendEvent;

import example.ExampleServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the plug-in as the example start does, in a temporary server folder, types lines and
 * reads what the players and the console are sent.
 */
class SpigotEconomyTest {

	/**
	 * JUnit fills this with a new empty directory for each test method, and both starts in
	 * startAndStopKeepBalancesAndLogs share it.
	 */
	@TempDir
	File folder;

	/**
	 * Collects everything the server prints; each start clears it, so the text that type returns
	 * covers only that run.
	 */
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();

	private ExampleServer start() throws ReflectiveOperationException {
		// Cleared before the plug-in is built, so this run's enable messages are kept and nothing
		// of an earlier run is.
		output.reset();
		return new ExampleServer(folder, new PrintStream(output, true, StandardCharsets.UTF_8));
	}

	/** Types the lines, stops the plug-in and returns all that was printed since the start. */
	private String type(ExampleServer server, String... lines) {
		for (String line : lines) {
			server.type(line);
		}
		// Stopping runs onDisable before the buffer is read, so messages printed while disabling,
		// such as the save count, are included.
		server.stop();
		return output.toString(StandardCharsets.UTF_8);
	}

	private String run(String... lines) throws ReflectiveOperationException {
		return type(start(), lines);
	}

	private static void assertPrinted(String out, String... texts) {
		for (String text : texts) {
			assertTrue(out.contains(text), "missing \"" + text + "\" in:\n" + out);
		}
	}

	/** Asserts that the player's /transactions showed entry number (such as 01) with this text. */
	private static void assertLogged(String out, String player, String number, String text) {
		// Matches "[player] #number [stamp] text", where the stamp is any bracketed run without a
		// closing bracket. Only the text is quoted, so player and number are read as regex, which
		// works for plain names and digits.
		assertTrue(Pattern.compile("\\[" + player + "\\] #" + number + " \\[[^]]+\\] " + Pattern.quote(text)).matcher(out).find(),
				"missing entry #" + number + " \"" + text + "\" of " + player + " in:\n" + out);
	}

	@Test
	void startAndStopKeepBalancesAndLogs() throws Exception {
		ExampleServer server = start();
		Path data = folder.toPath().resolve("plugins/SpigotEconomy");
		// The first start has already written config.yml with its defaults and an empty
		// players.json before any line is typed.
		assertPrinted(Files.readString(data.resolve("config.yml")), "default: 100.0", "max-transactions-logged: 10", "help:");
		assertEquals("", Files.readString(data.resolve("players.json")));
		// The first run finds no saved players and saves Alice and Bob when it stops.
		assertPrinted(type(server, "join Alice", "join Bob", "Alice: /pay Bob 30"),
				"Could not find any Players!", "Successfully saved 2 Players!");

		// The second start reads the same folder, so Bob's 100 + 30 and Alice's logged payment
		// survive the restart.
		String out = run("join Alice", "Alice: /transactions", "/money Bob");
		assertPrinted(out, "Found 2 Players!", "Bob's balance: 130.0$");
		assertLogged(out, "Alice", "01", "Removed 30.0$ by Bob");
	}

	@Test
	void joinCreatesProfileWithDefaultOnce() throws Exception {
		String out = run("join Alice", "Alice: /money", "/economy set Alice 5", "quit Alice", "join Alice", "Alice: /money");
		assertPrinted(out, "[Alice] SpigotEconomy ➜ Your balance: 100.0$", "[Alice] SpigotEconomy ➜ Your balance: 5.0$");
		// An equal first and last index means the text appears at most once, so rejoining does not
		// create a second profile.
		assertEquals(out.indexOf("Created profile for"), out.lastIndexOf("Created profile for"), out);
	}

	@Test
	void spigotEconomyShowsNameVersionAndWebsite() throws Exception {
		assertPrinted(run("/spigoteconomy"), "SpigotEconomy version 1.0.0 by Jane Doe (ExampleDev).",
				"Website: https://www.plugin-author.example");
	}

	@Test
	void economyHelpVersionGetAddRemoveSet() throws Exception {
		String out = run("join Bob", "/economy help", "/economy version", "/economy add Bob 25", "/economy remove Bob 5",
				"/economy set Bob 7", "/economy get Bob");
		assertPrinted(out, "/economy help - this help (version 1.0.0)", "/economy set <Player> <Amount> - sets a player's balance",
				"Running SpigotEconomy version 1.0.0",
				"You added 25.0$ to Bob.", "[Bob] SpigotEconomy ➜ Received 25.0$ from CONSOLE",
				"You removed 5.0$ from Bob.", "[Bob] SpigotEconomy ➜ -5.0$ by CONSOLE",
				"You set the economy from Bob to 7.0$.", "[Bob] SpigotEconomy ➜ Your Economy has been set to 7.0$ by CONSOLE",
				"Bob's balance: 7.0$");
	}

	@Test
	void moneyShowsOwnAndOthersBalance() throws Exception {
		assertPrinted(run("join Alice", "join Bob", "/economy add Bob 1", "Alice: /money", "Alice: /money Bob"),
				"[Alice] SpigotEconomy ➜ Your balance: 100.0$", "[Alice] SpigotEconomy ➜ Bob's balance: 101.0$");
	}

	@Test
	void payMovesMoneyTellsBothLogsAndCallsEvents() throws Exception {
		ExampleServer server = start();
		List<Event> heard = new ArrayList<>();
		// Registered after the plug-in is enabled but before any line is typed, so both payment
		// events of the /pay are caught.
		SpigotEconomy.getInstance().getServer().getPluginManager().registerEvents(new Listener() {
			@EventHandler
			public void onSend(PaymentSendEvent event) {
				heard.add(event);
			}

			@EventHandler
			public void onReceive(PaymentReceiveEvent event) {
				heard.add(event);
			}
		}, SpigotEconomy.getInstance());

		String out = type(server, "join Alice", "join Bob", "Alice: /pay Bob 30", "Alice: /money", "Bob: /money",
				"Alice: /transactions", "Bob: /transactions");
		assertPrinted(out, "[Alice] SpigotEconomy ➜ You sent 30.0$ to Bob.", "[Bob] SpigotEconomy ➜ You received 30.0$ from Alice.",
				"[Alice] SpigotEconomy ➜ Your balance: 70.0$", "[Bob] SpigotEconomy ➜ Your balance: 130.0$");
		assertLogged(out, "Alice", "01", "Removed 30.0$ by Bob");
		assertLogged(out, "Bob", "01", "Received 30.0$ from Alice");
		// Only the one /pay fires events here, and the send event is expected before the receive
		// event.
		assertEquals(2, heard.size());
		assertTrue(heard.get(0) instanceof PaymentSendEvent && ((PaymentSendEvent) heard.get(0)).getAmount() == 30);
		assertTrue(heard.get(1) instanceof PaymentReceiveEvent && ((PaymentReceiveEvent) heard.get(1)).getTarget().getName().equals("Bob"));
	}

	@Test
	void transactionsShowTheLastEntriesNumbered() throws Exception {
		List<String> lines = new ArrayList<>(List.of("join Alice"));
		// Twelve sets with a limit of 10 logged drop the first two, so #01 is the set to 3 and #10
		// the set to 12.
		for (int i = 1; i <= 12; i++) {
			lines.add("/economy set Alice " + i);
		}
		lines.add("Alice: /transactions");
		String out = run(lines.toArray(new String[0]));
		assertPrinted(out, "[Alice] SpigotEconomy ➜ Your last transactions (Up to 10 logged):");
		assertLogged(out, "Alice", "01", "Set to 3.0$ from CONSOLE");
		assertLogged(out, "Alice", "02", "Set to 4.0$ from CONSOLE");
		assertLogged(out, "Alice", "10", "Set to 12.0$ from CONSOLE");
		assertFalse(out.contains("#11"), out);
	}

	@Test
	void economyRefusesUnknownPlayersBadNumbersAndNegativeBalances() throws Exception {
		String out = run("join Bob", "/economy get Nobody", "/economy add Bob x", "/economy remove Bob 101", "/economy set Bob -5",
				"/economy get Bob");
		// Removing 101 from the default 100 would give -1.0, and each refusal leaves Bob at 100.
		assertPrinted(out, "This player could not be found.", "x is not a valid number.",
				"This transaction would set the economy into negative (-1.0)", "This would set the economy into negative (-5.0)",
				"Bob's balance: 100.0$");
	}

	@Test
	void playerCommandsRefuseConsoleUnknownPlayersAndWrongArguments() throws Exception {
		String out = run("/money", "/pay Bob 1", "/transactions", "/money Nobody", "/money a b");
		// Splitting with limit -1 keeps trailing empty pieces, so the piece count minus one counts
		// every occurrence, even one at the very end. /money Nobody and /money a b are allowed
		// from the console and fail for other reasons.
		assertEquals(3, out.split("Only players can use this command.", -1).length - 1, out);
		assertPrinted(out, "This player could not be found.", "Usage: /money [Player]");
	}

	@Test
	void refusedPaymentsMoveNothingAndLogNothing() throws Exception {
		String out = run("join Alice", "join Bob", "Alice: /pay Alice 1", "Alice: /pay Nobody 1", "Alice: /pay Bob 0",
				"Alice: /pay Bob -1", "Alice: /pay Bob 101", "Alice: /pay Bob x", "Alice: /transactions", "Bob: /transactions",
				"/money Alice", "/money Bob");
		// Paying 0 is refused like a negative amount, with 0.0 shown.
		assertPrinted(out, "You can not target yourself.", "This player could not be found.", "negative (0.0)", "negative (-1.0)",
				"Your balance (100.0) is less than the needed amount of 101.0.", "x is not a valid number.",
				"Alice's balance: 100.0$", "Bob's balance: 100.0$");
		// No entry #01 in either player's /transactions means no refused payment was logged.
		assertFalse(out.contains("#01"), out);
	}
}
