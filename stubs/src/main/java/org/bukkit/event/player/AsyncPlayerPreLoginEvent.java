// Stand-in for the server's Bukkit API.
package org.bukkit.event.player;

import java.util.UUID;

public class AsyncPlayerPreLoginEvent
{
    /**
     * Only two of Bukkit's five login results exist here.
     */
    public enum Result { ALLOWED, KICK_BANNED }

    private final UUID uniqueId;
    private Result result = Result.ALLOWED;
    private String kickMessage;

    public AsyncPlayerPreLoginEvent(UUID uniqueId)
    {
        this.uniqueId = uniqueId;
    }
    public UUID getUniqueId() { return uniqueId; }
    public void disallow(Result result, String message)
    {
        this.result = result;
        kickMessage = message;
    }
    public Result getLoginResult() { return result; }
    public String getKickMessage() { return kickMessage; }
}
