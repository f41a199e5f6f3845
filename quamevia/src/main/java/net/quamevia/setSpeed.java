package net.quamevia;

import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class setSpeed extends JavaPlugin {
	public List<String> playerList;
	public List<String> FlySpeed;
	public List<String> jump;

	@Override
	public void onDisable() {
	}

	@Override
	public void onEnable() {
		// Defaults are copied and saved before reading, so the "Walk", "Fly" and "Jump" keys are read
		// from the saved config.
		getConfig().options().copyDefaults(true);
		this.saveConfig();
		this.playerList = getConfig().getStringList("Walk");
		this.FlySpeed = getConfig().getStringList("Fly");
		this.jump = getConfig().getStringList("Jump");
		// The listener registers itself in its constructor, so no reference is kept.
		new Move(this);
		getCommand("setspeed").setExecutor(new CommandSet(this));
		getCommand("setspeed.walk").setExecutor(new CommandSetWalk(this));
		getCommand("setspeed.fly").setExecutor(new CommandSetFly(this));
		getCommand("setspeed.jump").setExecutor(new CommandSetJump(this));
	}
}
