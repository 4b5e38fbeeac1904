// Stand-in for the server's Bukkit API: the host side, what a Minecraft server does around the plug-in.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer
{
    public static World world;
    static List<Player> online;
    static Map<UUID, String> names;
    static PluginManager pluginManager;
    static BanList banList;
    private static List<Runnable> tasks;
    private static long tick;

    static
    {
        reset();
    }

    /** Starts afresh, as a new server. */
    public static void reset()
    {
        world = new World();
        online = new ArrayList<>();
        names = new HashMap<>();
        pluginManager = new PluginManager();
        banList = new BanList();
        tasks = new ArrayList<>();
        tick = 0;
    }
    /** Reads main from the loader's plugin.yml, creates that class and enables it. */
    public static void enable(ClassLoader loader) throws Exception
    {
        Properties yml = new Properties();
        // Properties reads only flat key: value lines; a server parses plugin.yml as YAML.
        yml.load(loader.getResourceAsStream("plugin.yml"));
        ((JavaPlugin) loader.loadClass(yml.getProperty("main")).getConstructor().newInstance()).onEnable();
    }
    /** Pre-login, then join unless a handler refused it; the player, or null when refused. */
    public static Player login(String name, Location location)
    {
        // The id hashes the bare name; an offline-mode server hashes it with an OfflinePlayer:
        // prefix.
        UUID id = UUID.nameUUIDFromBytes(name.getBytes());
        AsyncPlayerPreLoginEvent preLogin = new AsyncPlayerPreLoginEvent(id);
        // Fired on the caller's thread; a server fires this event off its main thread.
        pluginManager.callEvent(preLogin);
        if (preLogin.getLoginResult() != AsyncPlayerPreLoginEvent.Result.ALLOWED)
        {
            System.out.println(name + " was refused, " + preLogin.getLoginResult() + ": " + preLogin.getKickMessage());
            return null;
        }
        Player player = new Player(name, location);
        online.add(player);
        names.put(id, name);
        location.getWorld().entities.add(player);
        System.out.println(name + " joined");
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }
    public static void move(Player player, Location to)
    {
        player.location = to;
        pluginManager.callEvent(new PlayerMoveEvent(player));
    }
    public static void kick(Player player, String message)
    {
        online.remove(player);
        player.getWorld().entities.remove(player);
        System.out.println(player.getDisplayName() + " was kicked: " + message);
        pluginManager.callEvent(new PlayerQuitEvent(player));
    }
    public static void schedule(Runnable task, long delay, long period)
    {
        long[] next = { tick + delay };
        tasks.add(() ->
        {
            if (next[0] > tick) return;
            next[0] += period;
            task.run();
        });
    }
    /** Runs one server tick: each task that is due. */
    public static void tick()
    {
        for (Runnable task : new ArrayList<>(tasks)) task.run();
        tick++;
    }
}
