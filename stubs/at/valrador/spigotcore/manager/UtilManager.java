/* Replacement for the maker's core library, written from this plug-in's calls: date stamps. */
package at.valrador.spigotcore.manager;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UtilManager {

	/** The moment as readable date and time, such as 12.12.2026 14:05:09. */
	public static String getDate(long millis) {
		return new SimpleDateFormat("dd.MM.yyyy HH:mm:ss").format(new Date(millis));
	}
}
