// Stand-in for CraftBukkit's v1_7_R1 CraftPlayer: a joined player who prints each chat message it receives.
package org.bukkit.craftbukkit.v1_7_R1.entity;

import net.minecraft.server.v1_7_R1.EntityPlayer;
import net.minecraft.server.v1_7_R1.PlayerConnection;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class CraftPlayer implements Player {
	private final String name;
	private final Location eye;
	private final EntityPlayer handle;

	public CraftPlayer(String name, Location eye) {
		this.name = name;
		this.eye = eye;
		handle = new EntityPlayer(new PlayerConnection(name));
	}

	public EntityPlayer getHandle() {
		return handle;
	}

	/**
	 * This is fixed at join, unlike Bukkit, which follows the player's movement.
	 */
	public Location getEyeLocation() {
		return eye;
	}

	public void sendMessage(String message) {
		System.out.println(name + " <- " + message);
	}
}
