// Stand-in for the server's Bukkit API.
package org.bukkit.plugin.java;

import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin
{
    public void onEnable()
    {
    }
}
