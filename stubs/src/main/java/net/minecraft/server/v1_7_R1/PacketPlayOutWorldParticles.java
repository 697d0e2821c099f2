// Stand-in for the Minecraft 1.7.2 particle packet: effect a, location b c d, offsets e f g, speed h, amount i.
package net.minecraft.server.v1_7_R1;

public class PacketPlayOutWorldParticles {
	private String a;
	private float b, c, d, e, f, g, h;
	private int i;

	public String toString() {
		return "particle " + a + " " + b + " " + c + " " + d + " " + e + " " + f + " " + g + " " + h + " " + i;
	}
}
