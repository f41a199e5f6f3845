package net.quamevia;

import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class setSpeed extends JavaPlugin {

	public List<String> playerList;
	
	public void onDisable() {
		
	}

	public void onEnable() {
		this.getConfig().options().copyDefaults(true);
		this.saveConfig();
		
		// The command executor edits this list in place and stores it back under "Players".
		this.playerList = this.getConfig().getStringList("Players");
		
		new Move(this);
		
		this.getCommand("setspeed").setExecutor(new CommandSet(this));
	}

	
	
}
