// Stand-in for the Minecraft 1.7.2 server's PlayerConnection: prints each packet that the player is sent.
package net.minecraft.server.v1_7_R1;

public class PlayerConnection {
	private final String name;

	public PlayerConnection(String name) {
		this.name = name;
	}

	public void sendPacket(PacketPlayOutWorldParticles packet) {
		System.out.println(name + " <- " + packet);
	}
}
