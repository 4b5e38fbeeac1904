// Stand-in for the server's Bukkit API: the ban list lives in memory.
package org.bukkit;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class BanList
{
    public enum Type { NAME }

    private final Map<String, BanEntry> entries = new LinkedHashMap<>();

    public void addBan(String target, String reason, Date expires, String source)
    {
        // Expiry and source are ignored here, unlike Bukkit.
        entries.put(target, new BanEntry(target, reason));
    }
    public Set<BanEntry> getBanEntries() { return new LinkedHashSet<>(entries.values()); }
}
