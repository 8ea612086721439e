/* Stand-in for the game server's plug-in API: the handlers of an event type (the plugin manager finds them itself). */
package org.bukkit.event;

public class HandlerList {
}
