// Stand-in for Bukkit's plug-in command: a name from plugin.yml and the executor that runs it.
package org.bukkit.command;

public class Command {
	private final String name;
	/**
	 * This stays null until it is set, unlike Bukkit's PluginCommand, which defaults to its
	 * plugin.
	 */
	private CommandExecutor executor;

	public Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public CommandExecutor getExecutor() {
		return executor;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}
}
