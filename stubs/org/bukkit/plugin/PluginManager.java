// Stand-in for Bukkit's PluginManager: calls each @EventHandler method with the events of its
// parameter's class, in the order of the methods' names.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map.Entry;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final List<Entry<Listener, Method>> handlers = new ArrayList<Entry<Listener, Method>>();

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		Method[] methods = listener.getClass().getMethods();
		Arrays.sort(methods, Comparator.comparing(Method::getName));
		for (Method method : methods) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.add(new SimpleEntry<Listener, Method>(listener, method));
			}
		}
	}

	/** Drops every listener, as disabling the plugin does. */
	public void clear() {
		handlers.clear();
	}

	/** An exception in a handler is printed, and the other handlers still run. */
	public void callEvent(Object event) {
		for (Entry<Listener, Method> handler : new ArrayList<Entry<Listener, Method>>(handlers)) {
			Method method = handler.getValue();
			if (!method.getParameterTypes()[0].isInstance(event)) {
				continue;
			}
			try {
				method.invoke(handler.getKey(), event);
			} catch (InvocationTargetException e) {
				Bukkit.getServer().print("error in " + method.getName() + ": " + e.getCause());
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
