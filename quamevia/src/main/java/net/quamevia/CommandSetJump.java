/*
 * Records a jump speed for the sender or, with two arguments, for another online player, and is
 * usable only by players. Each entry in the plugin's shared jump list is a "name::speed" string
 * matched by case-insensitive name prefix, so an existing entry is replaced and a new name is
 * appended. After either branch, or after the help text, the list is written under "Jump" in the
 * config and saved.
 */
package net.quamevia;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandSetJump implements CommandExecutor {
	//the owning plugin
	public setSpeed plugin;
	public CommandSetJump(setSpeed plugin) {
		this.plugin = plugin;
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (sender instanceof Player)
		{

			//checks
			if (args.length == 2){
				// Returns null when no online player matches, so offline players cannot be given a
				// speed.
				Player player = Bukkit.getPlayer(args[0]);
				if (player == null){
					sender.sendMessage("Player " + args[0] +  " isn't online!");
					return true;
				}
				// The online check runs first, so a sender without permission still learns whether
				// that player is online.
				if (!sender.hasPermission("PlayerControl.set.jump.other")) {
					sender.sendMessage("You don't have permission to use this command.");
					return true;
				}
					
				//check if what the user entered will work
				  try {
						// Parsed only to validate; the argument is stored as typed, so "1.50"
						// stays "1.50" rather than "1.5".
						Double.parseDouble(args[1]);
				  }
				  catch (Exception e){
					  sender.sendMessage("Got '" + args[1] +  "'(String) expected Double");
					  return true;
				  }
				  
				  
				  int found = 0;
				  if (plugin.jump.size() != 0){
					  for (int t = 0; t != plugin.jump.size();t++){
						  // Adding "::" to the name keeps "Bob" from matching an entry for
						  // "Bobby".
						  if (plugin.jump.get(t).toLowerCase().startsWith(player.getName().toLowerCase() + "::")){
							  // Replaces the whole entry, so at most one "name::speed" line per
							  // name is kept.
							  plugin.jump.set(t, player.getName()+"::"+args[1]);
							  found++;
							  break;
						  }
					  }
					  // found stays 0 only when the loop finished without a break.
					  if (found == 0)
						  plugin.jump.add(player.getName()+"::"+args[1]);
				  }
				  else{
					  plugin.jump.add(player.getName()+"::"+args[1]);
				  }
				  
			}
			else if (args.length == 1){
				if (!sender.hasPermission("PlayerControl.set.jump")) {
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
				  
				  
				  if (plugin.jump.size() != 0){
					  int found = 0;
					  for (int t = 0; t != plugin.jump.size();t++){
						  if (plugin.jump.get(t).toLowerCase().startsWith(sender.getName().toLowerCase() + "::"))
							{
								plugin.jump.set(t, sender.getName()+"::"+args[0]);
								found++;
								break;
							}
					  }
					  if (found == 0)
						  plugin.jump.add(sender.getName()+"::"+args[0]);
				  }
				  else{
					  plugin.jump.add(sender.getName()+"::"+args[0]);
				  }
			}
			else {//help
				sender.sendMessage("Help:");
				sender.sendMessage("/setspeed.jump <speed>");
				sender.sendMessage("/setspeed.jump <player> <speed>");
			}
			//once done
			plugin.getConfig().set("Jump", plugin.jump);//update the config with the modified thing store in memory
			plugin.saveConfig();//then save
		}
		else{
			sender.sendMessage("You must be a Player!");//console can't use this command.
		}
		// Returning true on every path stops Bukkit from also printing the command's usage text.
		return true;
	}
	
}
