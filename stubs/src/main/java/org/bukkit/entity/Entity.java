// Stand-in for the server's Bukkit API.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.BoundingBox;

public class Entity
{
    private final EntityType type;
    /** Host side: where it is, and what it rides. */
    public Location location;
    public Entity vehicle;

    public Entity(EntityType type, Location location)
    {
        this.type = type;
        this.location = location;
    }
    /** A copy: callers may change it. */
    public Location getLocation() { return location.clone(); }
    public World getWorld() { return location.getWorld(); }
    public EntityType getType() { return type; }
    /** Centred on its location, with its feet there. */
    public BoundingBox getBoundingBox()
    {
        double x = location.getX(), y = location.getY(), z = location.getZ(), half = type.width / 2;
        return new BoundingBox(x - half, y, z - half, x + half, y + type.height, z + half);
    }
    /** The other entities of its world within x, y and z of it. */
    public List<Entity> getNearbyEntities(double x, double y, double z)
    {
        List<Entity> nearby = new ArrayList<>();
        for (Entity other : getWorld().entities)
        {
            Location distance = other.getLocation().subtract(location);
            if (other != this && Math.abs(distance.getX()) <= x && Math.abs(distance.getY()) <= y && Math.abs(distance.getZ()) <= z) nearby.add(other);
        }
        return nearby;
    }
    public boolean isInsideVehicle() { return vehicle != null; }
    public Entity getVehicle() { return vehicle; }
}
