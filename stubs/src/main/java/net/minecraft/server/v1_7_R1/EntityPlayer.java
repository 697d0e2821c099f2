// Stand-in for the Minecraft 1.7.2 server's EntityPlayer: holds the player's connection.
package net.minecraft.server.v1_7_R1;

public class EntityPlayer {
	public PlayerConnection playerConnection;

	public EntityPlayer(PlayerConnection playerConnection) {
		this.playerConnection = playerConnection;
	}
}
