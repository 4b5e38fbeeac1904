// Stand-in for the server's Bukkit API: a position in a world.
package org.bukkit;

public class Location
{
    private final World world;
    private double x, y, z;

    public Location(World world, double x, double y, double z)
    {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }
    public World getWorld() { return world; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public Location clone() { return new Location(world, x, y, z); }
    /**
     * Bukkit throws here for locations of different worlds; this stub ignores the world.
     */
    public Location subtract(Location other)
    {
        x -= other.x;
        y -= other.y;
        z -= other.z;
        return this;
    }
    public double length() { return Math.sqrt(x * x + y * y + z * z); }
}
