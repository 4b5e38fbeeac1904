// Stand-in for the server's Bukkit API: hands events to the listeners' handlers.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager
{
    private final List<Map.Entry<Listener, Method>> handlers = new ArrayList<>();

    /** Finds the listener's @EventHandler methods, private ones included. */
    public void registerEvents(Listener listener, Plugin plugin)
    {
        for (Method method : listener.getClass().getDeclaredMethods())
        {
            if (!method.isAnnotationPresent(EventHandler.class)) continue;
            method.setAccessible(true);
            handlers.add(Map.entry(listener, method));
        }
    }
    /** Calls each handler whose parameter is exactly the event's class; one that throws is printed. */
    public void callEvent(Object event)
    {
        // Handlers run in registration order here; Bukkit orders them by priority.
        for (Map.Entry<Listener, Method> handler : handlers)
        {
            if (handler.getValue().getParameterTypes()[0] != event.getClass()) continue;
            try
            {
                handler.getValue().invoke(handler.getKey(), event);
            }
            catch (ReflectiveOperationException e)
            {
                e.printStackTrace();
            }
        }
    }
}
