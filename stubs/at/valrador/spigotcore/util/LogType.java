/* Replacement for the maker's core library, written from this plug-in's calls: the kinds of log lines. */
package at.valrador.spigotcore.util;

public enum LogType {
	DEBUG, INFO, ERROR
}
