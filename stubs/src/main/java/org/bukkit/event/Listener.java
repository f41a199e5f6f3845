// Stand-in for the Bukkit API, which no registry serves here: only the members the plug-in calls.
package org.bukkit.event;

public interface Listener {
}
