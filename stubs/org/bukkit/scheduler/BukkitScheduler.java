// Stand-in for Bukkit's scheduler: tasks run on ticks, on the one thread.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private static class Task {
		JavaPlugin plugin;
		Runnable runnable;
		long due;
		long period;
	}

	private final List<Task> tasks = new ArrayList<Task>();
	private long now;
	private int ids;

	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable runnable, long delay) {
		return scheduleSyncRepeatingTask(plugin, runnable, delay, 0);
	}

	/** First runs delay ticks from now (0: the next tick), then every period ticks. */
	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable runnable, long delay, long period) {
		Task task = new Task();
		task.plugin = plugin;
		task.runnable = runnable;
		task.due = now + Math.max(1, delay);
		task.period = period;
		tasks.add(task);
		return ++ids;
	}

	public void cancelTasks(JavaPlugin plugin) {
		for (Task task : tasks) {
			if (task.plugin == plugin) {
				task.period = -1;
			}
		}
	}

	/** One tick: runs the tasks that are due. An exception in one is printed. */
	public void tick() {
		now++;
		for (Task task : new ArrayList<Task>(tasks)) {
			if (task.due != now || task.period < 0) {
				continue;
			}
			try {
				task.runnable.run();
			} catch (RuntimeException e) {
				Bukkit.getServer().print("error in a task: " + e);
			}
			task.due = now + task.period;
		}
		tasks.removeIf(task -> task.period <= 0 && task.due <= now);
	}
}
