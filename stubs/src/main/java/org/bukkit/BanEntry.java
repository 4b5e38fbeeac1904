// Stand-in for the server's Bukkit API.
package org.bukkit;

/**
 * Unlike Bukkit's entry, holds no creation time, expiry or source.
 */
public class BanEntry
{
    private final String target;
    private final String reason;

    BanEntry(String target, String reason)
    {
        this.target = target;
        this.reason = reason;
    }
    public String getTarget() { return target; }
    public String getReason() { return reason; }
}
