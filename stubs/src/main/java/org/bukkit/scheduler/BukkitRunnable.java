// Stand-in for the server's Bukkit API.
package org.bukkit.scheduler;

import org.bukkit.StandInServer;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable
{
    /** Runs the task on each server tick after delay, every period ticks. */
    public void runTaskTimer(Plugin plugin, long delay, long period)
    {
        // No BukkitTask returned, unlike Bukkit.
        StandInServer.schedule(this, delay, period);
    }
}
