/* Stand-in for the game server's plug-in API: an event handed to listeners. */
package org.bukkit.event;

public abstract class Event {

	public abstract HandlerList getHandlers();
}
