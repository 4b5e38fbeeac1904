// Stand-in for the server's Bukkit API.
package org.bukkit.plugin;

public interface Plugin
{
}
