// Stand-in for the Bukkit API, which no registry serves here: only the members the plug-in calls.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {
	/** The plug-in ships no default config, so there is nothing to copy. */
	public FileConfigurationOptions copyDefaults(boolean value) {
		// Ignores the flag, unlike Bukkit, which copies default values in when it is true.
		return this;
	}
}
