// Stand-in for the Bukkit API, which no registry serves here: only the members the plug-in calls.
package org.bukkit.command;

public class Command {
}
