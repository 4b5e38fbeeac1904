/*
 * Keeps one mutable tracking record per player in a shared static list that Plugin's per-tick
 * checks read and update. Lookups create records on demand, while join, quit, world change,
 * teleport, death, respawn and bed events drop them so movement history starts over. A record
 * becomes loaded only when a move event swaps it for a fresh loaded one.
 */
package FACC;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.event.player.PlayerBedLeaveEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerTeleportEvent;

class PlayerStateManager implements Listener
{
    /**
     * Entries are matched by Player reference, not by name or UUID.
     */
    static List<PlayerState> states = new ArrayList<>();

    static class PlayerState
    {
        Player player;
        /**
         * location1 is the previous tick's sample, location2 the one before, and velocity the
         * earlier location1 minus location2 difference.
         */
        Location location1;
        Location location2;
        Location velocity;

        /**
         * These hold the last two ground results, and starting true keeps the first ticks after a
         * reset from being checked.
         */
        boolean onGround1 = true;
        boolean onGround2 = true;
        double glideEnergy = 0;
        boolean loaded = false;

        /**
         * BanManager.ban adds 3 per flagged tick and bans at 40 or more, and each checked tick
         * subtracts 1.
         */
        int points = 0;

        private PlayerState(Player player)
        {
            this.player = player;
        }
        void remove()
        {
            states.remove(this);
        }
        boolean isReady()
        {
            return !(!loaded || location1 == null || location2 == null || velocity == null);
        }
    }
    /**
     * When nothing matches, a new unloaded record is added and returned, so the result is never
     * null.
     */
    public static PlayerState get(Player player)
    {
        PlayerState state = null;
        for (int i = 0; i < PlayerStateManager.states.size(); i++)
        {
            if (PlayerStateManager.states.get(i).player == player)
            {
                state = PlayerStateManager.states.get(i);
            }
        }
        if (state == null)
        {
            state = new PlayerState(player);
            PlayerStateManager.states.add(state);
        }
        return state;
    }
    static void remove(Player player)
    {
        for (int i = 0; i < PlayerStateManager.states.size(); i++)
        {
            if (PlayerStateManager.states.get(i).player == player)
            {
                PlayerStateManager.states.remove(i);
            }
        }
    }
    // A state only counts as loaded once the player has moved after being reset
    @EventHandler private void onPlayerMove(PlayerMoveEvent e)
    {
        PlayerState state = get(e.getPlayer());
        if (state.loaded) return;
        // An unloaded record is swapped for a fresh loaded one, which also discards any locations
        // already collected.
        state.remove();
        state = new PlayerState(e.getPlayer());
        state.loaded = true;
        PlayerStateManager.states.add(state);
    }
    @EventHandler private void onPlayerJoin(PlayerJoinEvent e)
    {
        remove(e.getPlayer());
    }
    @EventHandler private void onPlayerQuit(PlayerQuitEvent e)
    {
        remove(e.getPlayer());
    }
    @EventHandler private void onPlayerChangedWorld(PlayerChangedWorldEvent e)
    {
        remove(e.getPlayer());
    }
    @EventHandler private void onPlayerTeleport(PlayerTeleportEvent e)
    {
        remove(e.getPlayer());
    }
    @EventHandler private void onPlayerDeath(PlayerDeathEvent e)
    {
        remove(e.getEntity());
    }
    @EventHandler private void onPlayerRespawn(PlayerRespawnEvent e)
    {
        remove(e.getPlayer());
    }
    @EventHandler private void onPlayerBedEnter(PlayerBedEnterEvent e)
    {
        remove(e.getPlayer());
    }
    @EventHandler private void onPlayerBedLeave(PlayerBedLeaveEvent e)
    {
        remove(e.getPlayer());
    }
}
