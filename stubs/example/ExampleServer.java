/*
 * Example start, standing in for the game server's own part: loads the plug-in as a server does
 * (plugin.yml's main class, onEnable), then takes typed lines until "stop" or the end of input:
 *   join <name>                  the player comes online (a PlayerJoinEvent goes out)
 *   quit <name>                  the player goes offline
 *   <name>: /<command> [args]    that online player types a command
 *   /<command> [args]            the console types it
 * and last calls onDisable. The server's folder is the working folder, or the one given.
 */
package example;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class ExampleServer {

	private final Server server;
	private final JavaPlugin plugin;

	public ExampleServer(File folder, PrintStream out) throws ReflectiveOperationException {
		server = new Server(folder, out);
		Bukkit.setServer(server);
		String main = new PluginDescriptionFile(ExampleServer.class.getResourceAsStream("/plugin.yml")).getMain();
		plugin = (JavaPlugin) Class.forName(main).getConstructor().newInstance();
		plugin.onEnable();
	}

	public void type(String line) {
		String[] words = line.trim().split("\\s+");
		if (words.length == 2 && words[0].equals("join")) {
			server.getPluginManager().callEvent(new PlayerJoinEvent(server.join(words[1])));
			return;
		}
		if (words.length == 2 && words[0].equals("quit")) {
			server.quit(words[1]);
			return;
		}
		CommandSender sender = server.getConsoleSender();
		if (words[0].endsWith(":")) {
			sender = server.getOfflinePlayer(words[0].substring(0, words[0].length() - 1)).getPlayer();
			words = Arrays.copyOfRange(words, 1, words.length);
		}
		PluginCommand command = words.length > 0 && words[0].startsWith("/") ? plugin.getCommand(words[0].substring(1)) : null;
		if (sender == null || command == null) {
			server.print("Not an online player's or the console's known command: " + line);
			return;
		}
		// The executor's result is dropped; Bukkit sends plugin.yml's usage on false.
		command.getExecutor().onCommand(sender, command, words[0].substring(1), Arrays.copyOfRange(words, 1, words.length));
	}

	public void stop() {
		plugin.onDisable();
	}

	public static void main(String[] args) throws Exception {
		PrintStream out = new PrintStream(System.out, true, StandardCharsets.UTF_8);
		ExampleServer example = new ExampleServer(new File(args.length > 0 ? args[0] : "."), out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			if (!line.isBlank()) {
				example.type(line);
			}
		}
		example.stop();
	}
}
