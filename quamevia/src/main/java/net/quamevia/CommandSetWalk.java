/*
 * Does the same update or append of "name::speed" entries as CommandSet, but under the walk
 * permissions and with guard clauses that return early. It writes into the same plugin.playerList
 * and the same Walk key as /setspeed, so the two commands share one entry per player name.
 */
package net.quamevia;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles the walk-speed command; every branch returns true, and the list is written
 * back to the "Walk" config key even when only help is shown.
 */
public class CommandSetWalk implements CommandExecutor {

	public setSpeed plugin;

	public CommandSetWalk(setSpeed plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage("You must be a Player!");
			return true;
		}
		// The two-argument checks run in a fixed order: online target, then permission, then
		// number. Only the first failure is reported; for example, a sender without the permission
		// who types "Bob fast" is told about the permission, not about the number.
		if (args.length == 2) {
			final Player target = Bukkit.getPlayer(args[0]);
			if (target == null) {
				sender.sendMessage("Player " + args[0] + " isn't online!");
				return true;
			}
			// Setting another player's speed needs the separate ".other" permission, so a player
			// may hold one of the two permissions without the other.
			if (!sender.hasPermission("PlayerControl.set.walk.other")) {
				sender.sendMessage("You don't have permission to use this command.");
				return true;
			}
			try {
				// Only the parse is checked; the raw argument text is what gets stored.
				Double.parseDouble(args[1]);
			} catch (final Exception e) {
				sender.sendMessage("Got '" + args[1] + "'(String) expected Double");
				return true;
			}
			// Because of the break, found only ever ends at 0 or 1, and 0 means the name has no
			// entry yet.
			int found = 0;
			if (this.plugin.playerList.size() != 0) {
				// entries are stored as "name::speed"
				for (int i = 0; i < this.plugin.playerList.size(); i++) {
					// The comparison ignores case and needs the "::" separator, so "Bob" does not
					// match "Bobby::3".
					if (this.plugin.playerList.get(i)
							.toLowerCase()
							.startsWith(target.getName().toLowerCase() + "::")) {
						// The entry is rewritten with the target's current spelling of its name,
						// not the spelling stored before.
						this.plugin.playerList
								.set(i,
										target.getName() +
												"::" +
												args[1]);
						found++;
						break;
					}
				}
				if (found == 0) {
					this.plugin.playerList
							.add(target.getName() +
									"::" +
									args[1]);
				}
			} else {
				this.plugin.playerList
						.add(target.getName() +
								"::" +
								args[1]);
			}
		} else if (args.length == 1) {
			// For your own speed, the permission is checked before the number, so a sender without
			// it is never told the value is invalid.
			if (!sender.hasPermission("PlayerControl.set.walk")) {
				sender.sendMessage("You don't have permission to use this command.");
				return true;
			}
			try {
				Double.parseDouble(args[0]);
			} catch (final Exception e) {
				sender.sendMessage("Got '" + args[0] + "'(String) expected Double");
				return true;
			}
			if (this.plugin.playerList.size() != 0) {
				int found = 0;
				for (int i = 0; i < this.plugin.playerList.size(); i++) {
					if (this.plugin.playerList.get(i)
							.toLowerCase()
							.startsWith(sender
									.getName().toLowerCase() + "::")) {
						// The sender's name is used as given, so the stored casing follows the
						// sender's current name.
						this.plugin.playerList
								.set(i,
										sender
												.getName() +
												"::" +
												args[0]);
						found++;
						break;
					}
				}
				if (found == 0) {
					this.plugin.playerList
							.add(sender
									.getName() +
									"::" +
									args[0]);
				}
			} else {
				this.plugin.playerList
						.add(sender
								.getName() +
								"::" +
								args[0]);
			}
		} else {
			sender.sendMessage("Help:");
			sender.sendMessage("/setspeed.walk <speed>");
			sender.sendMessage("/setspeed.walk <player> <speed>");
		}
		// Saved after every call that gets this far, including the help text.
		this.plugin.getConfig().set("Walk", this.plugin.playerList);
		this.plugin.saveConfig();
		return true;
	}
}
