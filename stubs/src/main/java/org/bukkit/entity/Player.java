// Stand-in for the Bukkit API, which no registry serves here: only the members the plug-in calls.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.util.Vector;

public interface Player extends CommandSender {
	boolean isFlying();

	boolean isBlocking();

	boolean isSneaking();

	boolean isSprinting();

	Location getLocation();

	void setVelocity(Vector velocity);
}
