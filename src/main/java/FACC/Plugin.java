/*
 * Runs movement checks once per tick for every online player and passes any flagged reason to
 * BanManager. Core fills each player's location history in PlayerStateManager until it is ready,
 * then decays points, runs the vertical and elytra checks against the unshifted history, and
 * shifts it forward.
 */
package FACC;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.BanList;
import org.bukkit.Bukkit;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Plugin extends JavaPlugin
{
    public void onEnable()
    {
        for (Player player : Bukkit.getOnlinePlayers())
        {
            player.kickPlayer("Server is reloading!");
        }
        Bukkit.getPluginManager().registerEvents(new PlayerStateManager(), this);
        Bukkit.getPluginManager().registerEvents(new BanManager(), this);
        // Delay 0 and period 1 run Core every tick, so history steps are one tick apart.
        new Core().runTaskTimer(this, 0L, 1L);
    }

    class Core extends BukkitRunnable
    {
        public void run()
        {
            for (Player player : Bukkit.getOnlinePlayers())
            {
                PlayerStateManager.PlayerState state = PlayerStateManager.get(player);
                // A flying player's record leaves the list each tick, so checks stay off while
                // flying and history rebuilds after landing.
                if (player.isFlying()) state.remove();
                if (!state.isReady() || player.isFlying())
                {
                    // Collect the location history needed before the checks can run
                    if (state.location1 != null)
                    {
                        if (state.location2 != null)
                        {
                            // History fills over three ticks: location1, then location2, then
                            // velocity.
                            state.velocity = state.location1.clone().subtract(state.location2);
                        }
                        state.location2 = state.location1;
                    }
                    state.location1 = player.getLocation().clone();
                }
                else
                {
                    if (state.points > 0) state.points -= 1;
                    String reason = checkMove(state, null);
                    reason = checkGlide(state, reason);

                    BanManager.ban(state, reason);

                    state.velocity = state.location1.clone().subtract(state.location2);
                    state.location2 = state.location1;
                    state.location1 = player.getLocation().clone();
                }
            }
        }
        private String checkMove(PlayerStateManager.PlayerState state, String reason)
        {
            boolean onGround = checkBoundingBox(state.player);
            if (state.player.isInsideVehicle()) onGround |= checkBoundingBox(state.player.getVehicle());
            // Ground contact in this or either of the previous two ticks, or gliding, skips the
            // check, and the flags shift before the return so skipped ticks still update them.
            boolean skip = onGround || state.onGround1 || state.onGround2 || state.player.isGliding();
            state.onGround2 = state.onGround1;
            state.onGround1 = onGround;
            if (skip) return reason;
            double velocity1 = state.player.getLocation().subtract(state.location1).getY();
            double velocity2 = state.location1.clone().subtract(state.location2).getY();
            // Flags a rise that holds or grows over three ticks, such as vertical steps of 0.1,
            // 0.1 and 0.1.
            if (velocity1 > 0 && velocity1 >= velocity2 && velocity2 >= state.velocity.getY()) reason = "0.0.0. Flying up";
            if (velocity1 == 0 && velocity2 == 0 && state.velocity.getY() == 0) reason = "0.0.1. Levitating";
            return reason;
        }
        private String checkGlide(PlayerStateManager.PlayerState state, String reason)
        {
            double velocity = state.player.getLocation().subtract(state.location1).length();
            if (!state.player.isGliding() || velocity == 0)
            {
                state.glideEnergy = 0;
                return reason;
            }
            // Rough sum of kinetic and potential energy while gliding
            double glideEnergy = velocity*velocity*40 + state.player.getLocation().getY()*3;
            boolean firework = false;
            // A firework within 2 blocks resets the reference to the current energy, so boosted
            // climbs are not flagged.
            for (Entity entity : state.player.getNearbyEntities(2, 2, 2))
            {
                if (entity.getType() == EntityType.FIREWORK)
                {
                    firework = true;
                }
            }
            // The reference drops by at most 100 per tick, so after a fast loss it stays above the
            // current energy.
            if (glideEnergy <= state.glideEnergy - 100) state.glideEnergy -= 100;
            if (state.glideEnergy == 0 || firework)
            {
                state.glideEnergy = glideEnergy;
                return reason;
            }
            // From reference 340, climbing to height 150 at the same speed gives 40 + 450 = 490,
            // which reaches 340 + 150 and is flagged.
            if (glideEnergy >= state.glideEnergy + 150) reason = "0.1.0. Elytra free energy";
            return reason;
        }
        // True if any non-empty block is within one block of the entity's bounding box
        private boolean checkBoundingBox(Entity entity)
        {
            // Bounds widen one block each way, so minY 64.0 scans from y 63 and a block under the
            // feet, beside or above counts as contact.
            int sx = (int) Math.floor(entity.getBoundingBox().getMinX()) - 1;
            int sy = (int) Math.floor(entity.getBoundingBox().getMinY()) - 1;
            int sz = (int) Math.floor(entity.getBoundingBox().getMinZ()) - 1;
            int ex = (int) Math.floor(entity.getBoundingBox().getMaxX()) + 1;
            int ey = (int) Math.floor(entity.getBoundingBox().getMaxY()) + 1;
            int ez = (int) Math.floor(entity.getBoundingBox().getMaxZ()) + 1;
            for ( int x=sx; x<=ex; x++ )
            {
                for ( int y=sy; y<=ey; y++ )
                {
                    for ( int z=sz; z<=ez; z++ )
                    {
                        if ( !entity.getWorld().getBlockAt(x, y, z).isEmpty() ) return true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * Bans by name with no expiry, kicks and broadcasts at once without any points threshold, and
     * a null reason does nothing.
     */
    static void ban(Player player, String reason)
    {
        if (reason == null) return;
        reason = ChatColor.translateAlternateColorCodes('&', "&5" + reason);
        Bukkit.getBanList(BanList.Type.NAME).addBan(player.getName(), reason, null, "FireAntiCheatControl");
        player.kickPlayer(reason);
        Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', "&e[FACC] &4" + player.getDisplayName() + " &chas been banned!\nReason: ") + reason);
    }
}
