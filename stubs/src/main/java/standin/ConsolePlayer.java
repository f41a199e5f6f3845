// Stand-in for a Minecraft server's player, which no registry serves here: one driven by console lines.
package standin;

import java.io.PrintStream;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

class ConsolePlayer implements Player {
	private final String name;
	private final Set<String> permissions;
	private final PrintStream out;
	private Location location;
	private Set<String> states = Set.of();

	ConsolePlayer(String name, Set<String> permissions, PrintStream out) {
		this.name = name;
		this.permissions = permissions;
		this.out = out;
	}

	/** Puts the player there, in exactly the states named (sprinting, flying, sneaking, blocking). */
	void moveTo(Location location, Set<String> states) {
		this.location = location;
		this.states = states;
	}

	@Override
	public void sendMessage(String message) {
		out.println("[" + name + "] " + message);
	}

	@Override
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public boolean isFlying() {
		return states.contains("flying");
	}

	@Override
	public boolean isBlocking() {
		return states.contains("blocking");
	}

	@Override
	public boolean isSneaking() {
		return states.contains("sneaking");
	}

	@Override
	public boolean isSprinting() {
		return states.contains("sprinting");
	}

	/** A copy, since callers move it. */
	@Override
	public Location getLocation() {
		return location.clone();
	}

	/**
	 * This only prints the velocity and the player does not move, unlike on a server.
	 */
	@Override
	public void setVelocity(Vector velocity) {
		sendMessage("velocity " + velocity);
	}
}
