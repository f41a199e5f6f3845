// Stand-in for the Bukkit API, which no registry serves here: only the members the plug-in calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Unlike Bukkit's, this event has no from or to location and cannot be cancelled.
 */
public class PlayerMoveEvent {
	private final Player player;

	public PlayerMoveEvent(Player player) {
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}
}
