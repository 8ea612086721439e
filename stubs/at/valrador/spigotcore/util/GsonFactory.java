/* Replacement for the maker's core library, written from this plug-in's calls: the Gson that players.json is written and read with. */
package at.valrador.spigotcore.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonFactory {

	private static final Gson prettyGson = new GsonBuilder().setPrettyPrinting().create();

	public static Gson getPrettyGson() {
		return prettyGson;
	}
}
