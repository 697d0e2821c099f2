package me.taltalin;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * Thin wrapper that forwards to the plugin and catches every exception, so callers never see a
 * failed send. Failures only reach the console as stack traces.
 */
public class API {
	EffectAPI main;
	
	public API(EffectAPI instance) {
		main = instance;
	}
	
	/**
	 * These ids must stay identical to the list in EffectAPI.isValid. Matching there is
	 * case-sensitive, so "magicCrit" and "magiccrit" are different ids.
	 */
	public String HUGE_EXPLOSION = "hugeexplosion";
	public String LARGE_EXPLODE = "largeexplode";
	public String FIREWORKS_SPARK = "fireworksSpark";
	public String BUBBLE = "bubble";
	public String SUSPEND = "suspend";
	public String DEPTH_SUSPEND = "depthSuspend";
	public String TOWN_AURA = "townaura";
	public String CRIT = "crit";
	public String MAGIC_CRIT = "magicCrit";
	public String MOB_SPELL = "mobSpell";
	public String MOB_SPELL_AMBIENT = "mobSpellAmbient";
	public String SPELL = "spell";
	public String INSTANT_SPELL = "instantSpell";
	public String WITCH_MAGIC = "witchMagic";
	public String NOTE = "note";
	public String PORTAL = "portal";
	public String ENCHANTMENT_TABLE = "enchantmenttable";
	public String EXPLODE = "explode";
	public String FLAME = "flame";
	public String LAVA = "lava";
	public String FOOTSTEP = "footstep";
	public String SPLASH = "splash";
	public String LARGE_SMOKE = "largesmoke";
	public String CLOUD = "cloud";
	public String RED_DUST = "reddust";
	public String SNOWBALL_POOF = "snowballpoof";
	public String DRIP_WATER = "dripWater";
	public String DRIP_LAVA = "dripLava";
	public String SNOW_SHOVEL = "snowshovel";
	public String SLIME = "slime";
	public String HEART = "heart";
	public String ANGRY_VILLAGER = "angryVillager";
	public String HAPPY_VILLAGER = "happyVillager";
	
	/**
	 * Send a particle to a player
	 * @param p The player which will recive the particle.
	 * @param effect The Id of the effect.
 	 * @param loc The location of the effect.
	 */
	public void sendToPlayer(Player p, String effect, Location loc) {
		try {
			// The short form uses zero offsets, zero speed and an amount of 1, giving a single
			// particle exactly at loc.
			main.sendToPlayer(p, loc, 0,0,0,0,1, effect);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Send a particle to a player with more options.
	 * @param p The player which will revice the particle. 
	 * @param effect The Id of the effect.
	 * @param location The location of the effect.
	 * @param offsetX The x offset of the effect.
	 * @param offsetY The y offset of the effect.
	 * @param offsetZ The z offset of the effect.
	 * @param speed The speed of the effect.
	 * @param amount The amount of particles.
	 */
	public void sendToPlayer(Player p, String effect, Location location, float offsetX, float offsetY, float offsetZ, float speed, int amount) {
		try {
			main.sendToPlayer(p, location, offsetX, offsetY, offsetZ, speed, amount, effect);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Send a particle to all players.
	 * @param effect The Id of the effect.
	 * @param loc The location of the effect.
	 */
	public void sendToAll(String effect, Location loc) {
		// Each player gets a separate send inside its own try, so a failure for one player does
		// not stop the rest. With nobody online nothing is sent.
		for(Player p : Bukkit.getOnlinePlayers()) {
			try {
				main.sendToPlayer(p, loc, 0,0,0,0,1, effect);
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Send a particle to all players with more options.
	 * @param effect The Id of the effect.
	 * @param location The location of the effect.
	 * @param offsetX The x offset of the effect.
	 * @param offsetY The y offset of the effect.
	 * @param offsetZ The z offset of the effect.
	 * @param speed The speed of the effect.
	 * @param amount The amount of particles.
	 */
	public void sendToAll(String effect, Location location, float offsetX, float offsetY, float offsetZ, float speed, int amount) {
		for(Player p : Bukkit.getOnlinePlayers()) {
			try {
				main.sendToPlayer(p, location, offsetX, offsetY, offsetZ, speed, amount, effect);
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
		
	}
}
