// Stand-in for the server's Bukkit API: the calls the plug-in makes on the server.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public class Bukkit
{
    /** A snapshot, so that a caller may kick players while it loops over them. */
    public static Collection<Player> getOnlinePlayers() { return new ArrayList<>(StandInServer.online); }
    public static PluginManager getPluginManager() { return StandInServer.pluginManager; }
    public static BanList getBanList(BanList.Type type) { return StandInServer.banList; }
    /** The name is known only for a player who has joined before. */
    public static OfflinePlayer getOfflinePlayer(UUID id) { return () -> StandInServer.names.get(id); }
    /**
     * Only printed here, unlike Bukkit, which also tells every player.
     */
    public static void broadcastMessage(String message) { System.out.println(message); }
}
