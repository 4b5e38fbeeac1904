// Stand-in for the server's Bukkit API: a world's blocks and entities.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public class World
{
    private final Set<List<Integer>> blocks = new HashSet<>();
    public final List<Entity> entities = new ArrayList<>();

    /** A block is empty unless the host side placed one there. */
    public Block getBlockAt(int x, int y, int z)
    {
        // Fixed when asked; a Bukkit block follows later changes.
        boolean empty = !blocks.contains(List.of(x, y, z));
        return () -> empty;
    }
    /** Host side: places a block. */
    public void setBlock(int x, int y, int z) { blocks.add(List.of(x, y, z)); }
    /** Host side: puts an entity, such as a firework or a boat, at a place. */
    public Entity spawn(EntityType type, Location location)
    {
        Entity entity = new Entity(type, location);
        entities.add(entity);
        return entity;
    }
}
