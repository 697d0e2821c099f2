// Stand-in for Bukkit's org.bukkit.Bukkit: the online players of the stand-in server.
package org.bukkit;

import org.bukkit.craftbukkit.CraftServer;
import org.bukkit.entity.Player;

public final class Bukkit {
	public static Player[] getOnlinePlayers() {
		return CraftServer.getOnlinePlayers();
	}
}
