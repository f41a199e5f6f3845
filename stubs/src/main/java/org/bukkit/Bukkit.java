// Stand-in for the Bukkit API, which no registry serves here: only the members the plug-in calls.
package org.bukkit;

import org.bukkit.entity.Player;

public final class Bukkit {
	private static Server server;

	public static void setServer(Server server) {
		Bukkit.server = server;
	}

	/** The online player of that name, matched without regard to case, or null. */
	public static Player getPlayer(String name) {
		return server.getPlayer(name);
	}
}
