// Stand-in for the CraftBukkit 1.7.2 server: loads the plug-in named by plugin.yml, joins the players
// given as NAME@x,y,z and runs each line "SENDER COMMAND [ARGS...]" read from standard input.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_7_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class CraftServer {
	private static final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private static final Map<String, Command> commands = new HashMap<String, Command>();
	private static final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			System.out.println("console <- " + message);
		}
	};

	public static Player[] getOnlinePlayers() {
		return players.values().toArray(new Player[0]);
	}

	public static Command getCommand(String name) {
		return commands.get(name);
	}

	@SuppressWarnings("unchecked")
	public static JavaPlugin start(String... joins) throws Exception {
		players.clear();
		commands.clear();
		// Unlike CraftBukkit, which loads each plug-in jar in its plugins folder, this stub reads
		// the single plugin.yml on the class path and creates a plain Command for each name
		// listed.
		Map<String, Object> description = new Yaml().load(CraftServer.class.getResourceAsStream("/plugin.yml"));
		for (String name : ((Map<String, Object>) description.get("commands")).keySet()) {
			commands.put(name, new Command(name));
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		plugin.onEnable();
		for (String join : joins) {
			String[] nameAndXyz = join.split("@"), xyz = nameAndXyz[1].split(",");
			players.put(nameAndXyz[0], new CraftPlayer(nameAndXyz[0], new Location(Double.parseDouble(xyz[0]),
					Double.parseDouble(xyz[1]), Double.parseDouble(xyz[2]))));
		}
		return plugin;
	}

	public static void dispatch(String line) {
		String[] words = line.trim().split("\\s+");
		if (words.length < 2) {
			return;
		}
		CommandSender sender = words[0].equals("console") ? console : players.get(words[0]);
		String label = words[1].startsWith("/") ? words[1].substring(1) : words[1];
		Command command = commands.get(label.toLowerCase());
		if (sender == null || command == null) {
			System.out.println("Unknown player or command: " + line);
			return;
		}
		command.getExecutor().onCommand(sender, command, label, Arrays.copyOfRange(words, 2, words.length));
	}

	public static void main(String[] args) throws Exception {
		start(args);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			dispatch(line);
		}
	}
}
