// Stand-in for Bukkit's org.bukkit.entity.Player.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

/**
 * Unlike Bukkit's Player, this declares only getEyeLocation.
 */
public interface Player extends CommandSender {
	Location getEyeLocation();
}
