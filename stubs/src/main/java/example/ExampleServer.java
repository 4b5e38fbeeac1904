// Stand-in for a Minecraft server: loads the plug-in's jar as a server does and plays a short scene
// through the stand-in of the Bukkit API, which prints what the plug-in says.
package example;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.StandInServer;
import org.bukkit.World;
import org.bukkit.entity.Player;

public class ExampleServer
{
    public static void main(String[] args) throws Exception
    {
        World world = StandInServer.world;
        for (int x = 0; x <= 10; x++) world.setBlock(x, 64, 10);
        StandInServer.login("Early", new Location(world, 0, 65, 0));
        StandInServer.enable(new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, ExampleServer.class.getClassLoader()));
        Player hoverer = StandInServer.login("Hoverer", new Location(world, 0, 65, 0));
        Player walker = StandInServer.login("Walker", new Location(world, 0, 65, 10));
        // The hoverer rises 5 blocks and stays there; the walker walks along the blocks.
        for (int tick = 0; tick < 100 && Bukkit.getOnlinePlayers().contains(hoverer); tick++)
        {
            if (tick <= 5) StandInServer.move(hoverer, new Location(world, 0, 65 + tick, 0));
            StandInServer.move(walker, new Location(world, tick * 0.1, 65, 10));
            StandInServer.tick();
        }
        walker.kickPlayer("Walker left");
        StandInServer.login("Hoverer", new Location(world, 0, 65, 0));
        StandInServer.login("Walker", new Location(world, 0, 65, 10));
    }
}
