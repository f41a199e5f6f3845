// Stand-in for the Bukkit API, which no registry serves here: only the members the plug-in calls.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.util.Vector;

public class Location {
	private final World world;
	private double x;
	private double y;
	private double z;
	private final float yaw;

	public Location(World world, double x, double y, double z, float yaw) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
	}

	public Location subtract(double x, double y, double z) {
		this.x -= x;
		this.y -= y;
		this.z -= z;
		return this;
	}

	public Block getBlock() {
		return world.getBlockAt((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
	}

	/** The unit vector the yaw faces, pitch 0: yaw 0 faces +Z, yaw 270 faces +X. */
	public Vector getDirection() {
		double radians = Math.toRadians(yaw);
		return new Vector(-Math.sin(radians), 0.0D, Math.cos(radians));
	}

	@Override
	public Location clone() {
		return new Location(world, x, y, z, yaw);
	}
}
