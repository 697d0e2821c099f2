// Stand-in for Bukkit's org.bukkit.plugin.java.JavaPlugin.
package org.bukkit.plugin.java;

import org.bukkit.command.Command;
import org.bukkit.craftbukkit.CraftServer;

public abstract class JavaPlugin {
	public void onEnable() {
	}

	/**
	 * Unlike Bukkit, which lowercases the name and returns only commands owned by this plug-in,
	 * this stub looks the name up as given.
	 */
	public Command getCommand(String name) {
		return CraftServer.getCommand(name);
	}
}
