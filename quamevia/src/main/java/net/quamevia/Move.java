/*
 * Pushes players forward at a per-player speed whenever they move, using one handler for sprinting
 * on solid ground and one for flying. Both handlers read "name::speed" entries from lists held by
 * the plugin object and match the name case-insensitively. Building the listener is enough to
 * start it, because the constructor registers it.
 */
package net.quamevia;

import java.util.Iterator;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.util.Vector;

public class Move implements Listener {

	private setSpeed speedPlugin;

	public Move(setSpeed plugin) {
		plugin.getServer().getPluginManager()
				.registerEvents(this, plugin);
		this.speedPlugin = plugin;
	}

	@EventHandler(priority = EventPriority.HIGH)
	public void onPlayerMove(PlayerMoveEvent event) {
		Player player = event.getPlayer();
		Iterator<String> iter = this.speedPlugin.playerList.iterator();
		if (player.isFlying()) {
			return;
		}
		if (player.isBlocking()) {
			return;
		}
		if (player.isSneaking()) {
			return;
		}
		if (!player.isSprinting()) {
			return;
		}
		// The block below the feet must not be air, water or lava, and the block at the feet must
		// not be water or lava, so only ground movement out of liquid is boosted.
		if (player.getLocation()
				.subtract(0.0D, 1.0D, 0.0D)
				.getBlock().getType() == Material.AIR) {
			return;
		}
		if (player.getLocation()
				.subtract(0.0D, 1.0D, 0.0D)
				.getBlock().getType() == Material.WATER) {
			return;
		}
		if (player.getLocation()
				.subtract(0.0D, 1.0D, 0.0D)
				.getBlock().getType() == Material.LAVA) {
			return;
		}
		if (player.getLocation()
				.getBlock().getType() == Material.WATER) {
			return;
		}
		if (player.getLocation()
				.getBlock().getType() == Material.LAVA) {
			return;
		}
		while (iter.hasNext()) {
			// A malformed entry is skipped, so entries after it are still reached.
			String[] args = iter.next().split("::");
			if (args.length != 2) {
				continue;
			}
			double speed;
			try {
				speed = Double.parseDouble(args[1]);
			} catch (NumberFormatException e) {
				continue;
			}
			if (args[0].equalsIgnoreCase(player.getName())) {
				Vector dir = player.getLocation().getDirection();
				// Velocity is the look direction's X and Z scaled by speed/10, with Y set to zero;
				// speed 5 with direction (0.6, -0.5, 0.8) gives (0.3, 0, 0.4).
				Vector velocity = new Vector(dir.getX() * speed / 10.0D,
						0.0D, dir.getZ() * speed / 10.0D);
				// Zero speed ends the scan without touching velocity.
				if (speed == 0.0D) {
					return;
				}
				// There is no break here, so when a name appears more than once, the last valid
				// entry wins.
				player.setVelocity(velocity);
			}
		}
	}

	@EventHandler(priority = EventPriority.HIGH)
	public void onPlayerFly(PlayerMoveEvent event) {
		Player player = event.getPlayer();
		Iterator<String> iter = this.speedPlugin.FlySpeed.iterator();
		if (player.isBlocking()) {
			return;
		}
		if (player.isSneaking()) {
			return;
		}
		// Sprinting while flying disables the flight boost.
		if (player.isSprinting()) {
			return;
		}
		if (!player.isFlying()) {
			return;
		}
		while (iter.hasNext()) {
			String[] args = iter.next().split("::");
			if (args.length != 2) {
				continue;
			}
			double speed;
			try {
				speed = Double.parseDouble(args[1]);
			} catch (NumberFormatException e) {
				continue;
			}
			if (args[0].equalsIgnoreCase(player.getName())) {
				Vector dir = player.getLocation().getDirection();
				Vector velocity = new Vector(dir.getX() * speed / 10.0D,
						0.0D, dir.getZ() * speed / 10.0D);
				if (speed == 0.0D) {
					return;
				}
				player.setVelocity(velocity);
			}
		}
	}
}
