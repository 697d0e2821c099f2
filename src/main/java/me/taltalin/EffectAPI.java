/*
 * Spawns particle effects for players by filling a world-particles packet through reflection and
 * sending it on each player's connection. onEnable builds the API wrapper, which calls back into
 * sendToPlayer, and then makes this class the handler for the "effect" command. onCommand checks
 * the effect name against a fixed list, parses the optional amount, offsets and speed, and sends
 * the particle at the sender's eye location to every online player through api. Because onCommand
 * uses api, loadAPI has to run before any command is handled.
 */
package me.taltalin;

import java.lang.reflect.Field;
import java.util.ArrayList;

import net.minecraft.server.v1_7_R1.PacketPlayOutWorldParticles;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_7_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class EffectAPI extends JavaPlugin implements CommandExecutor {

	public API api;
	
	/**
	 * Leading chat prefix for replies; § starts a chat colour code.
	 */
	private String chatformat = "§6[EffectAPI] ";

	public void onEnable() {
		// Sets up api before the executor is registered, so the first command never finds it null.
		loadAPI();
		this.getCommand("effect").setExecutor(this);
	}

	public void loadAPI() {
		api = new API(this);
	}

	public void sendToPlayer(Player player, Location location,
			float offsetX, float offsetY, float offsetZ, float speed,
			int amount, String effect) throws Exception {
		
		// The packet starts empty and each field is written by reflection: effect name, position,
		// offsets, speed and particle count, in that order. If a field name is missing, the
		// exception reaches the caller, and the API wrapper catches and prints it.
		PacketPlayOutWorldParticles packet = new PacketPlayOutWorldParticles();
		setValue(packet, "a",
				effect);
		// Location coordinates are doubles narrowed to float, so large positions lose precision: x
		// = 1000000.3 becomes 1000000.3125.
		setValue(packet, "b",
				(float) location.getX());
		setValue(packet, "c",
				(float) location.getY());
		setValue(packet, "d",
				(float) location.getZ());
		setValue(packet, "e", offsetX);
		setValue(packet, "f", offsetY);
		setValue(packet, "g", offsetZ);
		setValue(packet, "h", speed);
		setValue(packet, "i", amount);

		((CraftPlayer) player).getHandle().playerConnection.sendPacket(packet);
	}

	public static void setValue(Object instance, String fieldName,
			Object value) throws Exception {
		// getDeclaredField searches only the instance's own class, not its superclasses, and
		// setAccessible allows private fields to be written. The boxed value must match the field
		// type, so a Float goes into a float field.
		Field field = instance.getClass().getDeclaredField(fieldName);
		field.setAccessible(true);
		field.set(instance, value);
	}
	
	/**
	 * The list is rebuilt on every call. contains is case-sensitive, so "Flame" is rejected while
	 * "flame" is accepted.
	 */
	public boolean isValid(String id) {
		ArrayList<String> effects = new ArrayList<String>();
		effects.add("hugeexplosion");
		effects.add("largeexplode");
		effects.add("fireworksSpark");
		effects.add("bubble");
		effects.add("suspend");
		effects.add("depthSuspend");
		effects.add("townaura");
		effects.add("crit");
		effects.add("magicCrit");
		effects.add("mobSpell");
		effects.add("mobSpellAmbient");
		effects.add("spell");
		effects.add("instantSpell");
		effects.add("witchMagic");
		effects.add("note");
		effects.add("portal");
		effects.add("enchantmenttable");
		effects.add("explode");
		effects.add("flame");
		effects.add("lava");
		effects.add("footstep");
		effects.add("splash");
		effects.add("largesmoke");
		effects.add("cloud");
		effects.add("reddust");
		effects.add("snowballpoof");
		effects.add("dripWater");
		effects.add("dripLava");
		effects.add("snowshovel");
		effects.add("slime");
		effects.add("heart");
		effects.add("angryVillager");
		effects.add("happyVillager");
		if (effects.contains(id)) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * Accepts signed values such as "-3" and returns false for numbers outside the int range, such
	 * as "3000000000".
	 */
	public static boolean isInteger(String s) {
		try {
			Integer.parseInt(s);
		} catch (NumberFormatException e) {
			return false;
		}
		return true;
	}

	/**
	 * Float.parseFloat also accepts forms such as "1e2" or "NaN", so they count as valid floats
	 * here.
	 */
	public static boolean isFloat(String s) {
		try {
			Float.parseFloat(s);
		} catch (NumberFormatException e) {
			return false;
		}
		return true;
	}

	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label,
			String[] args) {
		if (cmd.getName().equalsIgnoreCase("effect")) {
			if (!(cs instanceof Player)) {
				cs.sendMessage("§cThis is a player command!");
				return false;
			} else {
				Player p = (Player) cs;
				// Argument counts 0 and 3 to 5 (and more than 6) print the usage text; 1, 2 and 6
				// arguments spawn particles.
				if (args.length == 0) {
					p.sendMessage("§dUsage: §9/effect {effect} [amount] [offSetX] [offSetY] [offSetZ] [speed]");
					p.sendMessage("§6Avaible Effects:");
					p.sendMessage("§bhugeexplosion, largeexplode, fireworksSpark, bubble, suspend, depthSuspend, townaura, crit, magicCrit, mobSpell, mobSpellAmbient, spell, instantSpell, witchMagic, note, portal, enchantmenttable, explode, flame, lava, footstep, splash, largesmoke, cloud, reddust, snowballpoof, dripWater, dripLava, snowshovel, slime, heart, angryVillager, happyVillager");
				} else if (args.length == 1) {
					if (isValid(args[0])) {
						// The short overload sends amount 1 with zero offsets and zero speed.
						api.sendToAll(args[0], p.getEyeLocation());
						p.sendMessage(chatformat + "§bSpawned 1 particle of " + args[0].toUpperCase());
					} else {
						p.sendMessage(chatformat + "§cIllegal particle! List off all particles: /effect");

					}
				} else if (args.length == 2) {
					if (isValid(args[0])) {
						if (isInteger(args[1])) {
							// /effect flame 3 sends 3 particles with zero offsets and speed; the
							// amount comes from args[1] but is the last parameter.
							api.sendToAll(args[0],
									p.getEyeLocation(), 0,
									0, 0, 0,
									Integer.parseInt(args[1]));
							p.sendMessage(chatformat + "§bSpawned " + args[1] + " particle(s) of " + args[0]);
						} else {
							p.sendMessage(chatformat + "§cArgument 1 must be an Integer like:");
							p.sendMessage(chatformat + "§a/effect flame 3");

						}
					} else {
						p.sendMessage(chatformat + "§cIllegal particle! List off all particles: /effect");

					}
				} else if (args.length == 6) {
					if (isValid(args[0])) {
						if (isInteger(args[1])) {
							// The offsets and speed are checked in argument order, so the first
							// one that fails to parse is the one reported.
							if (isFloat(args[2])) {
								if (isFloat(args[3])) {
									if (isFloat(args[4])) {
										if (isFloat(args[5])) {
											// The command order is amount, offsets, speed, and the
											// call reorders it to the API's offsets, speed,
											// amount. For /effect flame 3 0.5 0.5 0.5 0, that
											// gives offsets 0.5, 0.5, 0.5, speed 0 and amount 3.
											api.sendToAll(
													args[0],
													p.getEyeLocation(),
													Float.parseFloat(args[2]),
													Float.parseFloat(args[3]),
													Float.parseFloat(args[4]),
													Float.parseFloat(args[5]),
													Integer.parseInt(args[1]));
											p.sendMessage(chatformat + "§bSpawned " + args[1] + " particle(s) of " + args[0]);
										} else {
											p.sendMessage(chatformat + "§cSpeed must be an float like:");
											p.sendMessage(chatformat + "§a/effect flame 3 0.5 0.5 0.5 §c0");
										}
									} else {
										p.sendMessage(chatformat + "§cOffSetZ must be an float like:");
										p.sendMessage(chatformat + "§a/effect flame 3 0.5 0.5 §c0.5 §a0");
									}
								} else {
									p.sendMessage(chatformat + "§cOffSetY must be an float like:");
									p.sendMessage(chatformat + "§a/effect flame 3 0.5 §c0.5 §a0.5 0");
								}
							} else {
								p.sendMessage(chatformat + "§cOffSetX must be an float like:");
								p.sendMessage(chatformat + "§a/effect flame 3 §c0.5 §a0.5 0.5 0");
							}
						} else {
							p.sendMessage(chatformat + "§cAmmount must be an Integer like:");
							p.sendMessage(chatformat + "§a/effect flame 3");

						}
					} else {
						p.sendMessage(chatformat + "§cIllegal particle! List off all particles: /effect");

					}
				} else {
					p.sendMessage("§dUsage: §9/effect {effect} [amount] [offSetX] [offSetY] [offSetZ] [speed]");
					p.sendMessage("§6Avaible Effects:");
					p.sendMessage("§bhugeexplosion, largeexplode, fireworksSpark, bubble, suspend, depthSuspend, townaura, crit, magicCrit, mobSpell, mobSpellAmbient, spell, instantSpell, witchMagic, note, portal, enchantmenttable, explode, flame, lava, footstep, splash, largesmoke, cloud, reddust, snowballpoof, dripWater, dripLava, snowshovel, slime, heart, angryVillager, happyVillager");

				}
				// Every path for the effect command, including a successful spawn, returns false.
				return false;
			}
		} else {
			return false;
		}
	}

	
}
