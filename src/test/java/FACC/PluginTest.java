package FACC;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.BanEntry;
import org.bukkit.BanList;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.StandInServer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Each test enables the plug-in from plugin.yml on a fresh stand-in server; a block lies at (0, 64, 0).
class PluginTest
{
    private final ByteArrayOutputStream console = new ByteArrayOutputStream();

    @BeforeEach
    void start() throws Exception
    {
        System.setOut(new PrintStream(console, true));
        System.setErr(System.out);
        // Resetting before the block is placed and the plug-in enabled keeps every ban, player and
        // scheduled task of an earlier test out of this one.
        StandInServer.reset();
        StandInServer.world.setBlock(0, 64, 0);
        StandInServer.enable(getClass().getClassLoader());
    }

    /**
     * Every place in these tests lies at z = 0, so x and y pick it.
     */
    private static Location at(double x, double y)
    {
        return new Location(StandInServer.world, x, y, 0);
    }

    private static Player arm(String name, double x, double y)
    {
        // After logging in, one move to the same place gives the plug-in a move event for the
        // player before any tick.
        Player player = StandInServer.login(name, at(x, y));
        StandInServer.move(player, at(x, y));
        return player;
    }

    private static void ticks(int n, Player player, double rise)
    {
        for (int i = 0; i < n; i++)
        {
            // A nonzero rise moves the player up or down by rise at x = 0, whatever its x, before
            // each tick; a rise of 0 sends no move event at all.
            if (rise != 0) StandInServer.move(player, at(0, player.getLocation().getY() + rise));
            StandInServer.tick();
        }
    }

    private static BanEntry ban()
    {
        // The first name ban in insertion order, or null when the list is empty.
        return Bukkit.getBanList(BanList.Type.NAME).getBanEntries().stream().findFirst().orElse(null);
    }

    @Test
    void enableKicksThoseOnlineAndChecksEachTick() throws Exception
    {
        // A second reset drops the plug-in enabled in start, so that a player can be online before
        // this enable.
        StandInServer.reset();
        Player early = StandInServer.login("early", at(0, 65));
        StandInServer.enable(getClass().getClassLoader());
        assertFalse(Bukkit.getOnlinePlayers().contains(early));
        assertTrue(console.toString().contains("early was kicked: Server is reloading!"));
        Player late = arm("late", 0, 70);
        // Three still ticks after the arming move are enough for the state to be ready.
        ticks(3, late, 0);
        assertTrue(PlayerStateManager.get(late).isReady());
    }

    @Test
    void teleportDropsHistoryUntilThreeTicksAfterTheNextMove()
    {
        Player player = arm("p", 0, 70);
        ticks(3, player, 0);
        // Five ticks with no move after the teleport leave it not ready.
        Bukkit.getPluginManager().callEvent(new PlayerTeleportEvent(player));
        ticks(5, player, 0);
        assertFalse(PlayerStateManager.get(player).isReady());
        // Trace: the move, then two ticks, still not ready; the third tick makes it ready.
        StandInServer.move(player, at(0, 70));
        ticks(2, player, 0);
        assertFalse(PlayerStateManager.get(player).isReady());
        ticks(1, player, 0);
        assertTrue(PlayerStateManager.get(player).isReady());
    }

    @Test
    void flyingUp()
    {
        // Rising one block a tick from y 65 for 40 ticks must end in a ban.
        ticks(40, arm("p", 0, 65), 1);
        assertTrue(ban().getReason().contains("0.0.0. Flying up"));
    }

    @Test
    void levitatingIsFlaggedAfterThreeAirborneTicks()
    {
        Player player = arm("p", 0, 70);
        // At y 70 over the block at 64, five still ticks leave 0 points.
        ticks(5, player, 0);
        assertEquals(0, PlayerStateManager.get(player).points);
        // The sixth tick brings 3 points.
        ticks(1, player, 0);
        assertEquals(3, PlayerStateManager.get(player).points);
    }

    @Test
    void elytraFreeEnergy()
    {
        Player player = arm("p", 0, 65);
        player.gliding = true;
        // Gliding while climbing 10 blocks a tick from y 65.
        ticks(40, player, 10);
        assertTrue(ban().getReason().contains("0.1.0. Elytra free energy"));
    }

    @Test
    void fortyPointsBanKickAndBroadcast()
    {
        Player player = arm("cheat", 0, 70);
        // Hovering at y 70: no ban after 25 ticks, a ban on the 26th.
        ticks(25, player, 0);
        assertNull(ban());
        ticks(1, player, 0);
        assertEquals("cheat", ban().getTarget());
        assertTrue(ban().getReason().contains("0.0.1. Levitating"));
        assertFalse(Bukkit.getOnlinePlayers().contains(player));
        // The kick message is the ban reason itself.
        assertTrue(console.toString().contains("cheat was kicked: " + ban().getReason()));
        assertTrue(console.toString().contains("has been banned!"));
    }

    @Test
    void bannedNameIsRefusedAtPreLoginOthersGetIn()
    {
        StandInServer.login("cheat", at(0, 65)).kickPlayer("left");
        StandInServer.login("walker", at(0, 65)).kickPlayer("left");
        // The ban is added by hand, not by the plug-in.
        Bukkit.getBanList(BanList.Type.NAME).addBan("cheat", "Cheating", null, "test");
        assertNull(StandInServer.login("cheat", at(0, 65)));
        assertTrue(console.toString().contains("cheat was refused, KICK_BANNED: Cheating"));
        assertNotNull(StandInServer.login("walker", at(0, 65)));
        StandInServer.login("new", at(0, 65));
        assertFalse(console.toString().contains("Exception"));
    }

    @Test
    void nearBlockGroundedVehicleFlightAndSteadyFallAreNotFlagged()
    {
        // Feet at 65.5 over the block at (0, 64, 0).
        arm("nearBlock", 0, 65.5);
        Player rider = arm("rider", 20, 70);
        StandInServer.world.setBlock(20, 64, 0);
        rider.vehicle = StandInServer.world.spawn(EntityType.BOAT, at(20, 65));
        arm("flyer", 40, 70).flying = true;
        // Only the faller is moved, down from y 200 one block a tick; all four must still be
        // online after 40 ticks.
        ticks(40, arm("faller", 0, 200), -1);
        assertEquals(4, Bukkit.getOnlinePlayers().size());
    }

    @Test
    void fireworkNearbyResetsTheGlideBaseline()
    {
        Player player = arm("p", 0, 65);
        player.gliding = true;
        Entity firework = StandInServer.world.spawn(EntityType.FIREWORK, at(0, 65));
        // The firework follows the player each tick while it glides up 10 blocks a tick, and
        // unlike elytraFreeEnergy the player stays online.
        for (int i = 0; i < 40; i++)
        {
            StandInServer.move(player, at(0, 65 + 10 * i));
            firework.location = player.getLocation();
            StandInServer.tick();
        }
        assertTrue(Bukkit.getOnlinePlayers().contains(player));
    }

    @Test
    void pointsDecayOnCleanTicks()
    {
        Player player = arm("p", 0, 70);
        // Ten still ticks at y 70 give 11 points.
        ticks(10, player, 0);
        assertEquals(11, PlayerStateManager.get(player).points);
        // Standing on the block, eleven clean ticks bring the points to 0 with no ban.
        StandInServer.move(player, at(0, 65));
        ticks(11, player, 0);
        assertEquals(0, PlayerStateManager.get(player).points);
        assertNull(ban());
    }
}
