// Stand-in for the server's Bukkit API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.StandInServer;

public class Player extends Entity
{
    private final String name;
    /** Host side: set to make the player fly or glide. */
    public boolean flying, gliding;

    public Player(String name, Location location)
    {
        super(EntityType.PLAYER, location);
        this.name = name;
    }
    public String getName() { return name; }
    public String getDisplayName() { return name; }
    public boolean isFlying() { return flying; }
    public boolean isGliding() { return gliding; }
    /**
     * No PlayerKickEvent fires here, unlike Bukkit.
     */
    public void kickPlayer(String message) { StandInServer.kick(this, message); }
}
