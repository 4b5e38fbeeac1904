// Stand-in for the server's Bukkit API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerChangedWorldEvent extends PlayerEvent
{
    public PlayerChangedWorldEvent(Player player) { super(player); }
}
