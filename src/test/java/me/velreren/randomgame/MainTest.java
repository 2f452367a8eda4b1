package me.velreren.randomgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.regex.Pattern;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.Console;

/** Each job of the plug-in, run through the stand-in host as it loads the plug-in from plugin.yml. */
public class MainTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	/** Starts the server with these lines in config.yml (the bundled defaults for the rest), then acts. */
	private String start(String config, String actions) throws IOException {
		File file = new File(folder.getRoot(), "plugins/ZombieRun/config.yml");
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), config.getBytes("UTF-8"));
		server = new Server(folder.getRoot(), new PrintStream(out, true, "UTF-8"));
		server.load();
		return act(actions);
	}

	/** Carries out console actions, a line each, and gives all that has been printed so far. */
	private String act(String actions) throws IOException {
		for (String line : actions.split("\n")) {
			Console.act(server, line);
		}
		return out.toString("UTF-8");
	}

	private static int count(String text, String part) {
		return text.split(Pattern.quote(part), -1).length - 1;
	}

	@Test
	public void enableWritesTheConfigAndBuildsTheShops() throws IOException {
		String printed = start("", "stop");
		assertTrue(printed.contains("[console] §b[ZombieRun]§a ZombieRun + Guns Enabled!"));
		assertTrue(printed.contains("no statistics are sent"));
		String config = new String(Files.readAllBytes(folder.getRoot().toPath().resolve("plugins/ZombieRun/config.yml")), "UTF-8");
		for (String key : "guns: devjoinmessage: safe: wave1: wave2: wave3: wave1diff: wave2diff: wave3diff: start: cooldown: x: y: z:".split(" ")) {
			assertTrue(key, config.contains(key));
		}
		assertEquals("§lRusty Iron Sword", Main.shop.getItem(1).getItemMeta().getDisplayName());
		assertEquals("§cMarigold", Main.shop.getItem(3).getItemMeta().getDisplayName());
		assertEquals("§bMachine Gun", Main.shop.getItem(6).getItemMeta().getDisplayName());
		for (int slot = 0; slot < 9; slot++) {
			assertEquals("§c§lNope", Main.nope.getItem(slot).getItemMeta().getDisplayName());
		}
		server.disable();
		assertTrue(out.toString("UTF-8").contains("[log] ZombieRun Has Been Shut Down."));
	}

	/** Two players sit out the countdown and move when each stage asks: each stage comes once. */
	@Test
	public void twoPlayersGoThroughTheWavesAndWin() throws IOException {
		String printed = start("", "join alice\njoin bob\ntick 600\nmove alice\nshow bob\nmove alice\ntick 1201\nmove bob\ntick 295\nmove alice\ntick 1200"
				+ "\nmove alice\ntick 295\nmove alice\ntick 1781");
		assertTrue(printed.contains("bob slot 0: STONE_SWORD x1 §6§lZombie Sword"));
		for (String stage : new String[] {"§bWave Over", "§2§lWave 2 Starting Soon", "§9Wave 2!", "§2Wave 2, 0 second(s) left.", "§9Wave 3!", "§2Time Left in Wave 3 : 0."}) {
			assertEquals(stage, 1, count(printed, "[bob bar] " + stage));
		}
		assertEquals(1, count(printed, "[console] §c§lThere's Still Survivors! Game Over! Restarting Server!"));
		assertEquals(1, count(printed, "\nreload\n"));
		assertTrue(printed.contains("alice kicked: §c§lCongrats You Won! Reconnect to Play Again!"));
		assertTrue(printed.contains("bob kicked: §c§lCongrats You Won! Reconnect to Play Again!"));
		assertEquals(3, count(printed, "bob -> -10.0 65.0 -10.0"));
	}
}
