// Stand-in for the Bukkit API, which no registry serves here: only the members the plug-in calls.
package org.bukkit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;

public class World {
	private final Map<List<Integer>, Block> blocks = new HashMap<>();

	/** The block at those coordinates; one never set is AIR. */
	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(List.of(x, y, z), position -> new Block());
	}
}
