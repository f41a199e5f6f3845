/*
 * Checks that the speed argument parses as a double, then updates or adds one entry for the sender
 * or for a named online player, matching names without regard to case, and saves the whole list.
 * setSpeed hands the same plugin object to CommandSetWalk, and both edit plugin.playerList and
 * write it under the Walk key, so a later /setspeed.walk for a player replaces what /setspeed set.
 */
package net.quamevia;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles /setspeed and stores each speed as a "name::value" entry in the plugin's playerList,
 * then writes the list to config under "Walk".
 */
public class CommandSet implements CommandExecutor {
	public setSpeed plugin; 
	
	public CommandSet(setSpeed plugin) 
    {
        this.plugin = plugin;
        
    }

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		// The console is turned away before the arguments are read, so it gets no help text and
		// nothing is saved.
		if(!(sender instanceof Player))
		{
			sender.sendMessage("You must be a Player!");
			return true;
		}
		// /setspeed [player] <speed>
		if(args.length == 2)
		{
			Player target = Bukkit.getPlayer(args[0]);
			if(target != null)
			{
				// The permission is checked only after the target is found, so a sender without it
				// still sees "isn't online" for an unknown name.
				if(sender.hasPermission("PlayerControl.set.other"))
				{
					try
					{
						// The parsed value is thrown away and the raw text is stored, so "1.50"
						// stays "1.50" rather than becoming 1.5, and any text parseDouble accepts,
						// such as "1e3", is kept as typed.
						Double.parseDouble(args[1]);
					}
					catch(Exception ex)
					{
						sender.sendMessage("Got '" + args[1] + "'(String) expected Double");
						return true;
					}
					
					if(plugin.playerList.size() != 0)
					{
						boolean found = false;
						for(int i=0; i < plugin.playerList.size(); i++)
						{
							// The match needs "::" right after the name, so "bob" matches "Bob::2"
							// but not "Bobby::3".
							if (plugin.playerList.get(i).toLowerCase().startsWith(target.getName().toLowerCase() + "::"))
							{
								// The replaced entry takes the target's current casing, so
								// "Bob::2" becomes "BOB::4" once the online player with that name
								// is BOB.
								plugin.playerList.set(i, target.getName() + "::" + args[1]);
								found = true;
								// Only the first matching entry is updated; any later entry for
								// the same name is left as it is.
								break;
							}
						}
						if(!found)
						{
							// A name seen for the first time is appended, so entries keep the
							// order in which names were first set.
							plugin.playerList.add(target.getName() + "::" + args[1]);
						}
					}
					else
					{
						plugin.playerList.add(target.getName() + "::" + args[1]);
					}
				}
				else
				{
					sender.sendMessage("You don't have permission to use this command.");
					return true;
				}
			}
			else
			{
				sender.sendMessage("Player " + args[0] + " isn't online!");
				return true;
			}
		}
		else if(args.length ==1)
		{
			if(sender.hasPermission("PlayerControl.set"))
			{
				try
				{
					Double.parseDouble(args[0]);
				}
				catch(Exception ex)
				{
					sender.sendMessage("Got '" + args[0] + "'(String) expected Double");
					return true;
				}
				
				if(plugin.playerList.size() != 0)
				{
					boolean found = false;
					for(int i=0; i < plugin.playerList.size(); i++)
					{
						// The sender's own name is the key here; no player lookup takes place.
						if (plugin.playerList.get(i).toLowerCase().startsWith(sender.getName().toLowerCase() + "::"))
						{
							plugin.playerList.set(i, sender.getName() + "::" + args[0]);
							found = true;
							break;
						}
					}
					if(!found)
					{
						plugin.playerList.add(sender.getName() + "::" + args[0]);
					}
				}
				else
				{
					plugin.playerList.add(sender.getName() + "::" + args[0]);
				}
			}
			else
			{
				sender.sendMessage("You don't have permission to use this command.");
				return true;
			}
		}
		else
		{
			// Zero arguments or more than two reach this branch and then fall through to the save
			// below, which rewrites the list unchanged.
			sender.sendMessage("Help:");
			sender.sendMessage("/setspeed <speed>");
			sender.sendMessage("/setspeed <player> <spee>");
		}
		// The whole list replaces the Walk value, and saveConfig writes it to the config file.
		plugin.getConfig().set("Walk", plugin.playerList);
		plugin.saveConfig();
		return true;
	}

}
