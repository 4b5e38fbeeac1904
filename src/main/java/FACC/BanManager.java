package FACC;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.BanEntry;
import org.bukkit.BanList;
import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;

/**
 * Listener that enforces name bans at pre-login and turns check results into suspicion points or a
 * ban.
 */
class BanManager implements Listener
{
    static void ban(PlayerStateManager.PlayerState state, String reason)
    {
        if (reason == null) return;
        // Violations first raise the suspicion points; the ban happens only once they reach the threshold
        if (state.points < 40)
        {
            // Each flagged tick adds 3 while the run task takes 1 back every tick, so points climb
            // only under repeated violations.
            state.points += 3;
            return;
        }
        reason = ChatColor.translateAlternateColorCodes('&', "&5" + reason + "&c.");
        String banReason = ChatColor.translateAlternateColorCodes('&', "&6FACC-Banned!\n&4FireAntiCheatControl &cbanned you!\nReason: " + reason);
        // The ban is keyed by account name with no expiry, as pre-login compares against the
        // offline player's name.
        Bukkit.getBanList(BanList.Type.NAME).addBan(state.player.getName(), banReason, null, "FireAntiCheatControl");
        state.player.kickPlayer(banReason);
        Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', "&e[FACC] &4" + state.player.getDisplayName() + " &chas been banned!\nReason: ") + reason);
    }

    @EventHandler
    private void onAsyncPlayerPreLogin(AsyncPlayerPreLoginEvent e)
    {
        for (BanEntry ban : Bukkit.getBanList(BanList.Type.NAME).getBanEntries())
        {
            // Every entry is scanned with no early exit; a later match only repeats the same
            // disallow.
            if (ban.getTarget().equals(Bukkit.getOfflinePlayer(e.getUniqueId()).getName()))
            {
                e.disallow(AsyncPlayerPreLoginEvent.Result.KICK_BANNED, ban.getReason());
            }
        }
    }
}
