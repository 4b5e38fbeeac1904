// Stand-in for the server's Bukkit API: each type with its width and height.
package org.bukkit.entity;

public enum EntityType
{
    PLAYER(0.6, 1.8), BOAT(1.375, 0.5625), FIREWORK(0.25, 0.25);

    final double width, height;

    EntityType(double width, double height)
    {
        this.width = width;
        this.height = height;
    }
}
