package me.taltalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.craftbukkit.CraftServer;
import org.bukkit.entity.Player;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class EffectAPITest {
	private static final String USAGE = "Steve <- §dUsage: §9/effect {effect} [amount] [offSetX] [offSetY] [offSetZ] [speed]\n"
			+ "Steve <- §6Avaible Effects:\n"
			+ "Steve <- §bhugeexplosion, largeexplode, fireworksSpark, bubble, suspend, depthSuspend, townaura, crit, magicCrit, mobSpell, mobSpellAmbient, spell, instantSpell, witchMagic, note, portal, enchantmenttable, explode, flame, lava, footstep, splash, largesmoke, cloud, reddust, snowballpoof, dripWater, dripLava, snowshovel, slime, heart, angryVillager, happyVillager\n";
	/**
	 * Only Steve's replies use this prefix; the test for Alex's command spells out Alex's prefix
	 * in full.
	 */
	private static final String PREFIX = "Steve <- §6[EffectAPI] ";

	/**
	 * Kept so restore() can undo the redirection and later output goes to the console again.
	 */
	private final PrintStream stdout = System.out;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private EffectAPI plugin;

	@Before
	public void start() throws Exception {
		// The coordinates become each player's eye location, and Steve joins first, so he is
		// online player 0 and Alex is player 1.
		plugin = (EffectAPI) CraftServer.start("Steve@1.5,65.62,-3", "Alex@10,70,10");
		// Redirected only after start, so the buffer holds just the output of the test body;
		// autoflush makes each println reach the buffer at once, and UTF-8 keeps the § colour
		// codes intact when received() decodes them.
		System.setOut(new PrintStream(out, true, "UTF-8"));
	}

	@After
	public void restore() {
		System.setOut(stdout);
	}

	private String received() throws Exception {
		String text = out.toString("UTF-8");
		// Clearing here keeps the output of one assertion out of the next.
		out.reset();
		return text;
	}

	private String run(String line) throws Exception {
		CraftServer.dispatch(line);
		return received();
	}

	@Test
	public void enableJoinsEffectToThePlugin() {
		assertSame(plugin, plugin.getCommand("effect").getExecutor());
	}

	@Test
	public void helpListsUsageAndEffects() throws Exception {
		assertEquals(USAGE, run("Steve /effect"));
		// A three-argument call is expected to give the same help as a bare /effect.
		assertEquals(USAGE, run("Steve /effect flame 3 0.5"));
	}

	@Test
	public void spawnReachesEveryPlayerAtSendersEyes() throws Exception {
		// With no extra arguments the packet uses the sender's eye, offsets and speed of 0 and an
		// amount of 1; a float such as -3 prints as -3.0, and both players get the packet.
		assertEquals("Steve <- particle flame 1.5 65.62 -3.0 0.0 0.0 0.0 0.0 1\n"
				+ "Alex <- particle flame 1.5 65.62 -3.0 0.0 0.0 0.0 0.0 1\n"
				+ PREFIX + "§bSpawned 1 particle of FLAME\n", run("Steve /effect flame"));
		assertEquals("Steve <- particle happyVillager 1.5 65.62 -3.0 0.0 0.0 0.0 0.0 3\n"
				+ "Alex <- particle happyVillager 1.5 65.62 -3.0 0.0 0.0 0.0 0.0 3\n"
				+ PREFIX + "§bSpawned 3 particle(s) of happyVillager\n", run("Steve /effect happyVillager 3"));
		// Offsets 0.5, 0.25 and 0.125 are exact in binary, so they print unchanged; the speed 2
		// prints as 2.0, and only Alex, the sender, gets the confirmation.
		assertEquals("Steve <- particle note 10.0 70.0 10.0 0.5 0.25 0.125 2.0 4\n"
				+ "Alex <- particle note 10.0 70.0 10.0 0.5 0.25 0.125 2.0 4\n"
				+ "Alex <- §6[EffectAPI] §bSpawned 4 particle(s) of note\n", run("Alex /effect note 4 0.5 0.25 0.125 2"));
	}

	@Test
	public void sendToPlayerReachesThatPlayerOnly() throws Exception {
		// Index 1 is Alex because the server keeps players in join order.
		Player alex = Bukkit.getOnlinePlayers()[1];
		// The short overload is expected to send offsets and speed of 0 with an amount of 1.
		plugin.api.sendToPlayer(alex, plugin.api.CRIT, new Location(1, 2, 3));
		plugin.api.sendToPlayer(alex, plugin.api.SLIME, new Location(1, 2, 3), 0.5f, 0.25f, 0.125f, 2f, 4);
		assertEquals("Alex <- particle crit 1.0 2.0 3.0 0.0 0.0 0.0 0.0 1\n"
				+ "Alex <- particle slime 1.0 2.0 3.0 0.5 0.25 0.125 2.0 4\n", received());
	}

	@Test
	public void sendToAllReachesEveryPlayer() throws Exception {
		plugin.api.sendToAll(plugin.api.HAPPY_VILLAGER, new Location(1, 2, 3));
		plugin.api.sendToAll(plugin.api.SLIME, new Location(1, 2, 3), 0.5f, 0.25f, 0.125f, 2f, 4);
		assertEquals("Steve <- particle happyVillager 1.0 2.0 3.0 0.0 0.0 0.0 0.0 1\n"
				+ "Alex <- particle happyVillager 1.0 2.0 3.0 0.0 0.0 0.0 0.0 1\n"
				+ "Steve <- particle slime 1.0 2.0 3.0 0.5 0.25 0.125 2.0 4\n"
				+ "Alex <- particle slime 1.0 2.0 3.0 0.5 0.25 0.125 2.0 4\n", received());
	}

	@Test
	public void consoleAndUnknownEffectsAreRefused() throws Exception {
		// The dispatcher accepts the label without a slash, so this reaches the command with the
		// console as sender.
		assertEquals("console <- §cThis is a player command!\n", run("console effect flame"));
		String illegal = PREFIX + "§cIllegal particle! List off all particles: /effect\n";
		// An unknown effect is refused the same way with one, two or six arguments.
		assertEquals(illegal, run("Steve /effect fire"));
		assertEquals(illegal, run("Steve /effect fire 3"));
		assertEquals(illegal, run("Steve /effect fire 3 0 0 0 0"));
	}

	@Test
	public void amountMustBeAnInteger() throws Exception {
		// A bad amount gives a different message depending on the count: with two words it names
		// Argument 1, with six it names the amount.
		assertEquals(PREFIX + "§cArgument 1 must be an Integer like:\n" + PREFIX + "§a/effect flame 3\n",
				run("Steve /effect flame x"));
		assertEquals(PREFIX + "§cAmmount must be an Integer like:\n" + PREFIX + "§a/effect flame 3\n",
				run("Steve /effect flame 1.5 0 0 0 0"));
	}

	@Test
	public void offsetsAndSpeedMustBeFloats() throws Exception {
		// In each example the position of the bad argument is marked in red (§c), and the
		// arguments after it return to green (§a).
		assertEquals(PREFIX + "§cOffSetX must be an float like:\n" + PREFIX + "§a/effect flame 3 §c0.5 §a0.5 0.5 0\n",
				run("Steve /effect flame 3 x 0 0 0"));
		assertEquals(PREFIX + "§cOffSetY must be an float like:\n" + PREFIX + "§a/effect flame 3 0.5 §c0.5 §a0.5 0\n",
				run("Steve /effect flame 3 0 x 0 0"));
		assertEquals(PREFIX + "§cOffSetZ must be an float like:\n" + PREFIX + "§a/effect flame 3 0.5 0.5 §c0.5 §a0\n",
				run("Steve /effect flame 3 0 0 x 0"));
		assertEquals(PREFIX + "§cSpeed must be an float like:\n" + PREFIX + "§a/effect flame 3 0.5 0.5 0.5 §c0\n",
				run("Steve /effect flame 3 0 0 0 x"));
	}
}
