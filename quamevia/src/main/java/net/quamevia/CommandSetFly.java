package net.quamevia;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles the fly speed command, either for the sender or, with a second permission, for another
 * online player.
 */
public class CommandSetFly implements CommandExecutor
{
	//the owning plugin
	public setSpeed plugin;
	public CommandSetFly(setSpeed plugin)
	{
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
	{
		if (sender instanceof Player)
		{
			if (args.length == 2){
				Player player = Bukkit.getPlayer(args[0]);
				
				//run checks on the player
				if (player == null){
					sender.sendMessage("Player " + args[0] +  " isn't online!"); //tell the sender that player isn't on.
					return true;	//stop checks and return
				}
				// The online check runs first, so an unknown name is reported even to a sender
				// without this permission.
				if (!sender.hasPermission("PlayerControl.set.fly.other")) {
					sender.sendMessage("You don't have permission to use this command.");
					return true;
				}
					
				//check if what the user entered will work
				  try {
						// Parsing here only validates the input; the list keeps the text exactly
						// as typed, not the parsed number.
						Double.parseDouble(args[1]);
				  }
				  catch (Exception e){
					  sender.sendMessage("Got '" + args[1] +  "'(String) expected Double");
					  return true;
				  }
				  
				  
				  int found = 0; //set once the player's entry was found
				  if (plugin.FlySpeed.size() != 0){ //if we have things in the list
					  for (int t = 0; t != plugin.FlySpeed.size();t++){ //go through it
						  // Entries are stored as "name::speed" and matched by their lowercased
						  // start, so a name differing only in case updates the same entry.
						  if (plugin.FlySpeed.get(t).toLowerCase().startsWith(player.getName().toLowerCase() + "::")){ //if the user is in the list
							  // The stored key uses the target's current name casing, replacing
							  // whatever casing the old entry had.
							  plugin.FlySpeed.set(t, player.getName()+"::"+args[1]); //set the value
							  found++; //so we don't add it again
							  break; //get out of the loop
						  }
					  }

					  //it didnt find, so add it
					  if (found == 0)
						  plugin.FlySpeed.add(player.getName()+"::"+args[1]);
				  }
				  else{ //size is 0... so add
					  plugin.FlySpeed.add(player.getName()+"::"+args[1]);
				  }
				  
			}
			else if (args.length == 1){
				if (!sender.hasPermission("PlayerControl.set.fly")) {
					sender.sendMessage("You don't have permission to use this command.");
					return true;
				}

				//check if what the user entered will work
				  try {
						Double.parseDouble(args[0]);
				  }
				  catch (Exception e){
					  sender.sendMessage("Got '" + args[0] +  "'(String) expected Double");
					  return true;
				  }
				  
				  //if we have already got the sender in the list
				  if (plugin.FlySpeed.size() != 0){ //check if we have anything if true
					  int done = 0; //set once the sender's entry was found
					  for (int t = 0; t != plugin.FlySpeed.size();t++){ //go through the list of fly
						  if (plugin.FlySpeed.get(t).toLowerCase().startsWith(sender.getName().toLowerCase() + "::")){ //the sender is in the list
							  plugin.FlySpeed.set(t, sender.getName()+"::"+args[0]); //REPLACE that value
							  done++; //so we only define once
							  break;
						  }
					  }
					  if (done == 0) //so we dont define twice
						  plugin.FlySpeed.add(sender.getName()+"::"+args[0]); //add the player (this is set when we have'nt got them)
				  }
				  else{ //no value in it... so ADD IT
					  	plugin.FlySpeed.add(sender.getName()+"::"+args[0]);
				  }
			}
			else { //wrong number of arguments, show the help
				sender.sendMessage("Help:");
				sender.sendMessage("/setspeed.fly <speed>");
				sender.sendMessage("/setspeed.fly <player> <speed>");
			}
			// This runs on every player branch that gets here, including the help output, so the
			// config is rewritten even when nothing changed.
			plugin.getConfig().set("Fly", plugin.FlySpeed); //store the list in the config
			plugin.saveConfig(); //then save
		}
		else{ //console can't use this command.
			sender.sendMessage("You must be a Player!");
		}
		// Always true, so Bukkit never prints the command's own usage text; all feedback comes
		// from the messages above.
		return true;
	}

}
