/*
 * Drives the ZombieRun plug-in end to end through a small in-process Bukkit server. Each test
 * writes its own config.yml into a fresh temporary folder, starts a Server that prints into one
 * in-memory buffer, and feeds scripted console lines to Console.act. It then checks the text
 * printed so far, or the static shop inventories on Main. The buffer is never cleared, so a second
 * start or any act within one test appends to what is already there. Assertions must allow for
 * output from earlier steps.
 */
package me.velreren.randomgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Collections;
import java.util.regex.Pattern;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Zombie;
import org.bukkit.inventory.ItemStack;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.Console;

/** Each job of the plug-in, run through the stand-in host as it loads the plug-in from plugin.yml. */
public class MainTest {
	/**
	 * JUnit gives each test an empty root and deletes it afterwards, so one test's config.yml and
	 * plug-in data never reach another test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * Collects server prints and the "Minecraft" log for the whole test; because it is never
	 * reset, every contains check also sees earlier output.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	/**
	 * Set by start; act and direct calls such as disable or getPlayer need a start first.
	 */
	private Server server;
	/** From the first join to one tick into wave 2's timer, then on to one tick into wave 3's. */
	private static final String WAVE2 = "join alice\ntick 600\nmove alice\nmove alice\ntick 1201\nmove alice\ntick 295\nmove alice\ntick 1\n";
	private static final String WAVE3 = "tick 1200\nmove alice\ntick 295\nmove alice\ntick 1\n";

	/** Starts the server with these lines in config.yml (the bundled defaults for the rest), then acts. */
	private String start(String config, String actions) throws IOException {
		// This path must match the data folder that Server.load builds from plugin.yml's name,
		// plugins/NAME, or the plug-in would never read these lines.
		File file = new File(folder.getRoot(), "plugins/ZombieRun/config.yml");
		file.getParentFile().mkdirs();
		// An empty config string leaves an empty file, which loads as an empty map, so every key
		// falls back to the bundled defaults.
		Files.write(file.toPath(), config.getBytes("UTF-8"));
		// The constructor also points Bukkit.server at this instance, so a second start in one
		// test replaces the server that static Bukkit calls reach; autoflush puts each line in the
		// buffer at once.
		server = new Server(folder.getRoot(), new PrintStream(out, true, "UTF-8"));
		server.load();
		return act(actions);
	}

	/** Carries out console actions, a line each, and gives all that has been printed so far. */
	private String act(String actions) throws IOException {
		// An empty actions string still yields one empty line, which is passed on like any other.
		for (String line : actions.split("\n")) {
			Console.act(server, line);
		}
		// Returns the whole buffer, not just this call's output; in the shotgun test the later
		// count of 1 holds only because the first 24 ticks printed no sound.
		return out.toString("UTF-8");
	}

	/**
	 * Counts literal occurrences: Pattern.quote keeps § and brackets literal, and limit -1 keeps
	 * trailing empties, so count("a[b]a[b]", "[b]") gives ["a", "a", ""], 3 - 1 = 2.
	 */
	private static int count(String text, String part) {
		return text.split(Pattern.quote(part), -1).length - 1;
	}

	@Test
	public void enableWritesTheConfigAndBuildsTheShops() throws IOException {
		String printed = start("", "");
		assertTrue(printed.contains("[console] §b[ZombieRun]§a ZombieRun + Guns Enabled!"));
		assertTrue(printed.contains("no statistics are sent"));
		String config = new String(Files.readAllBytes(folder.getRoot().toPath().resolve("plugins/ZombieRun/config.yml")), "UTF-8");
		for (String key : "guns: devjoinmessage: safe: wave1: wave2: wave3: wave1diff: wave2diff: wave3diff: start: cooldown: x: y: z:".split(" ")) {
			assertTrue(key, config.contains(key));
		}
		// Main.shop is static, so it shows the inventory built by the most recently enabled
		// plug-in.
		assertEquals("§lRusty Iron Sword", Main.shop.getItem(1).getItemMeta().getDisplayName());
		assertEquals("§cMarigold", Main.shop.getItem(3).getItemMeta().getDisplayName());
		assertEquals("§bMachine Gun", Main.shop.getItem(6).getItemMeta().getDisplayName());
		for (int slot = 0; slot < 9; slot++) {
			assertEquals("§c§lNope", Main.nope.getItem(slot).getItemMeta().getDisplayName());
		}
		server.disable();
		assertTrue(out.toString("UTF-8").contains("[log] ZombieRun Has Been Shut Down."));
	}

	@Test
	public void joinMessages() throws IOException {
		String printed = start("", "join alice\njoin devuser01");
		assertTrue(printed.contains("[console] §calice§b has joined the game, welcome to§a ZombieRun!"));
		assertTrue(printed.contains("[console] §e§lExampleDev (devuser01), the developer of ZombieRun has joined the game!"));
		// The second start overwrites config.yml over the same folder. The first run printed only
		// the developer line for devuser01, so this plain welcome can only come from the second
		// run.
		assertTrue(start("devjoinmessage: false", "join devuser01").contains("[console] §cdevuser01§b has joined the game, welcome to§a ZombieRun!"));
	}

	@Test
	public void countdownCountsInTheLevelThenSendsEveryoneToTheStart() throws IOException {
		String printed = start("", "join alice\ngive alice APPLE\ntick 300\nshow alice\ntick 300\nshow alice");
		assertTrue(printed.contains("[console] §bCountdown Started"));
		assertTrue(printed.contains("[alice bar] §b§lGame Starting Soon"));
		assertTrue(printed.contains("level 15"));
		assertTrue(printed.contains("alice -> 10.0 65.0 10.0"));
		// show runs twice, before and after the countdown ends, so one APPLE line means the item
		// was gone by the second listing.
		assertEquals(1, count(printed, "alice slot 0: APPLE"));
	}

	@Test
	public void kitIsHandedOutOnTheNextMove() throws IOException {
		String printed = start("", "join alice\nspawn 3 64 3\ntick 600\nmove alice\nshow alice\nzombies");
		assertTrue(printed.contains("alice slot 0: STONE_SWORD x1 §6§lZombie Sword {PROTECTION_EXPLOSIONS=10, DURABILITY=10}"));
		assertTrue(printed.contains("alice slot 1: PUMPKIN_PIE x4 §a§oGrandma Smith's Pie"));
		assertTrue(printed.contains("alice slot 2: GOLD_SPADE x1 §6Shotgun"));
		assertTrue(printed.contains("armour: [CHAINMAIL_HELMET x1, CHAINMAIL_CHESTPLATE x1, CHAINMAIL_LEGGINGS x1, CHAINMAIL_BOOTS x1]"));
		// The zombie spawned before the game is no longer listed once the game has begun.
		assertFalse(printed.contains("Zombie at"));
	}

	@Test
	public void whenWaveOneReadsZeroOnlyPlayersOnTheSafeBlockLive() throws IOException {
		// Only alice stands over the gold block; 1190 + 11 ticks passes the same 1201-tick mark
		// that WAVE2 uses, and bob, off the block, gets a death line.
		String printed = start("", "join alice\njoin bob\ntick 600\nmove alice\nmove alice\ntick 1190\nblock 5 64 5 GOLD_BLOCK\nmove alice 5 65 5\nmove bob 7 65 7\nshow alice\ntick 11");
		assertTrue(printed.contains("[alice bar] §cTime Left : 0"));
		assertTrue(printed.contains("alice at 5.0 65.0 5.0, health 20.0"));
		assertTrue(printed.matches("(?s).*\\[console\\] §a\\[ZombieRun\\] §c[^\n]*bob.*"));
		assertFalse(printed.contains("All Players Dead!"));
		assertTrue(printed.contains("[alice bar] §bWave Over\nalice -> -10.0 65.0 -10.0"));
	}

	/** Two players sit out the countdown and move when each stage asks: each stage comes once. */
	@Test
	public void twoPlayersGoThroughTheWavesAndWin() throws IOException {
		// bob joins first and WAVE2 then joins alice, so the whole run has two players.
		String printed = start("", "join bob\n" + WAVE2 + WAVE3 + "tick 1780");
		for (String stage : new String[] {"§bWave Over", "§2§lWave 2 Starting Soon", "§9Wave 2!", "§2Wave 2, 0 second(s) left.", "§9Wave 3!", "§2Time Left in Wave 3 : 0."}) {
			// Exactly one of each guards against a bar message repeating from tick to tick.
			assertEquals(stage, 1, count(printed, "[bob bar] " + stage));
		}
		assertFalse(printed.contains("Wave 2, -"));
		assertEquals(1, count(printed, "[console] §c§lThere's Still Survivors! Game Over! Restarting Server!"));
		assertEquals(1, count(printed, "\nreload\n"));
		assertTrue(printed.contains("alice kicked: §c§lCongrats You Won! Reconnect to Play Again!"));
		assertTrue(printed.contains("bob kicked: §c§lCongrats You Won! Reconnect to Play Again!"));
		assertEquals(3, count(printed, "bob -> -10.0 65.0 -10.0"));
	}

	@Test
	public void operatorCommandsEndTheCountdownAndTheCooldowns() throws IOException {
		// alice's first forcestart comes before she is op. No "/forcestart" reply may reach her at
		// any point.
		String printed = start("", "join alice\ncmd alice forcestart\ntick 21\nshow alice\nop alice\ncmd alice forcestart\ntick 20");
		assertFalse(printed.contains("[alice] /forcestart"));
		assertTrue(printed.contains("level 28"));
		assertTrue(printed.contains("alice -> 10.0 65.0 10.0"));
		// The Wave 2 bar must be the very last thing printed after the wave2 command.
		assertTrue(act("move alice\nmove alice\ntick 1201\nmove alice\ncmd alice wave2\ntick 15").endsWith("[alice bar] §9Wave 2!\n"));
	}

	@Test
	public void leaveTellsThePlayer() throws IOException {
		assertTrue(start("", "join alice\ncmd alice leave").endsWith("[alice] §cYou have left the match!\n"));
	}

	@Test
	public void zombiesSpawnOnTheWaveOneFloorOnceItsTimerRuns() throws IOException {
		String moves = String.join("\n", Collections.nCopies(40, "move alice 0 65 0"));
		// Before the countdown, forty moves over grass must not bring any zombie even with
		// wave1diff raised to 3.
		String printed = start("wave1diff: 3", "join alice\nblock 0 64 0 GRASS\n" + moves + "\nzombies");
		assertFalse(printed.contains("Zombie at"));
		printed = act("tick 600\nmove alice\nmove alice\ntick 1\n" + moves + "\nzombies");
		assertTrue(printed.contains("Zombie at 0.0 65.0 0.0"));
	}

	@Test
	public void zombiesGetTheKingsKitOnBedrockThenTheWaveKits() throws IOException {
		// The first zombie stands on bedrock; the second and third spawn after WAVE2 and after
		// WAVE3, so each picks up that wave's kit.
		String printed = start("", "block 0 63 0 BEDROCK\nspawn 0 64 0\nzombies\n" + WAVE2 + "spawn 5 64 5\nzombies\n" + WAVE3 + "spawn 7 64 7\nzombies");
		assertTrue(printed.contains("Zombie at 0.0 64.0 0.0, fire 0, effects [], armour [DIAMOND_HELMET x1, DIAMOND_CHESTPLATE x1, DIAMOND_LEGGINGS x1, DIAMOND_BOOTS x1], "
				+ "hand DIAMOND_SWORD x1 §b§lZombie King's Sword {KNOCKBACK=10, DAMAGE_ALL=5, FIRE_ASPECT=1}"));
		// In the wave 2 kit, the leggings slot is null while the helmet slot may hold anything.
		assertTrue(printed.matches("(?s).*Zombie at 5.0 [^\n]*armour \\[[^,]*, \\w+_CHESTPLATE x1, null, \\w+_BOOTS x1\\], hand \\w+_SWORD.*"));
		assertTrue(printed.matches("(?s).*Zombie at 7.0 [^\n]*armour \\[\\w+_HELMET x1, \\w+_CHESTPLATE x1, \\w+_LEGGINGS x1, \\w+_BOOTS x1\\], hand (\\w+_SWORD|BOW).*"));
	}

	@Test
	public void shotgunFiresFourSnowballsOnceAfterTwentyFiveTicks() throws IOException {
		String printed = start("", "join alice\ngive alice GOLD_SPADE\nuse alice\nuse alice\ntick 24");
		// Two clicks and 24 ticks give no sound yet.
		assertFalse(printed.contains("hears"));
		printed = act("tick 60");
		assertEquals(1, count(printed, "alice hears EXPLODE"));
		// After the second click, one delayed blast of four snowballs comes, not one per click.
		assertEquals(4, count(printed, "alice launches Snowball"));
	}

	@Test
	public void machineGunFiresASnowballEachClick() throws IOException {
		String printed = start("", "join alice\ngive alice DIAMOND_SPADE\nuse alice\nuse alice");
		// Counts the sound and launch as one pair, so each click plays the sound immediately
		// before its snowball.
		assertEquals(2, count(printed, "alice hears WITHER_SHOOT\nalice launches Snowball"));
	}

	@Test
	public void withoutGunsThereIsNoShotgunNoMachineGunAndTheSpadesDoNothing() throws IOException {
		// hold alice 1 moves to the diamond spade for the second use.
		String printed = start("guns: false", "join alice\ngive alice GOLD_SPADE\ngive alice DIAMOND_SPADE\nuse alice\nhold alice 1\nuse alice\ntick 30\ntick 600\nmove alice\nshow alice");
		assertTrue(printed.contains("[console] §b[ZombieRun]§a ZombieRun Enabled!"));
		assertFalse(printed.contains("launches"));
		assertFalse(printed.contains("Shotgun"));
		// Slot 6, the machine gun's place when guns are on, stays empty.
		assertNull(Main.shop.getItem(6));
	}

	@Test
	public void snowballsBurnAndHarmNearZombiesAndBowZombiesShootBack() throws IOException {
		String printed = start("", "spawn 0 64 0\nspawn 5 64 5\nsnowball 1 65 1\nzombies");
		// The snowball at 1 65 1 is within reach of the zombie at 0 64 0 only; the one at 5 64 5
		// is untouched.
		assertTrue(printed.contains("Zombie at 0.0 64.0 0.0, fire 20, effects [HEAL 20 0]"));
		assertTrue(printed.contains("Zombie at 5.0 64.0 5.0, fire 0, effects []"));
		assertFalse(printed.contains("launches"));
		((Zombie) server.getWorld("world").getEntities().get(1)).getEquipment().setItemInHand(new ItemStack(Material.BOW));
		assertTrue(act("snowball 5 64 5").endsWith("Zombie launches Arrow\n"));
	}

	@Test
	public void shopAndHealSignsAreMadeFromTheirWord() throws IOException {
		String printed = start("", "join alice\nsign alice 1 64 1 shop\nsign alice 2 64 2 HEAL\nsign alice 3 64 3 hello");
		// "shop" and "HEAL" both make signs, whatever their case; "hello" makes none.
		assertEquals(2, count(printed, "[alice] §aSign Made"));
	}

	@Test
	public void shopSignOpensTheShopOnceUnlockedAndHealSignHeals() throws IOException {
		// The shop is refused until the console's wave3 command.
		String printed = start("", "join alice\nsign alice 1 64 1 shop\nsign alice 2 64 2 heal\nuse alice 1 64 1\ncmd console wave3\nuse alice 1 64 1");
		assertTrue(printed.contains("[alice] §4§lThe Shop Isn't Unlocked Yet!\n"));
		assertTrue(printed.endsWith("alice opens §6§lUpgrade Shop\n"));
		// Lowering health and food directly lets the heal sign show that it restores both to 20.
		server.getPlayer("alice").setHealth(5);
		server.getPlayer("alice").setFoodLevel(3);
		assertTrue(act("use alice 2 64 2\nshow alice").contains("health 20.0, food 20"));
	}

	@Test
	public void shopSellsForRottenFleshOrOpensTheNopeScreen() throws IOException {
		String open = "\nuse alice 1 64 1\nclick alice ";
		// Before any flesh, clicks 0 to 4 are cancelled and the Not Enough screen opens. With 8
		// flesh, slot 3 then leaves 2, so Marigold costs 6.
		String printed = start("", "join alice\ncmd console wave3\nsign alice 1 64 1 shop" + open + "0\nclick alice 1\nclick alice 6\nclick alice 4\ngive alice ROTTEN_FLESH 8" + open + "3\nshow alice");
		assertTrue(printed.contains("Shop\nalice click cancelled\nalice click cancelled\nalice opens §4§lNot Enough Rotten Flesh!\nalice click cancelled\nalice click cancelled"));
		// After a purchase the shop closes.
		assertTrue(printed.contains("alice closes §6§lUpgrade Shop\nalice click cancelled\nalice at"));
		assertTrue(printed.contains("alice slot 0: ROTTEN_FLESH x2\nalice slot 1: APPLE x64 §cMarigold"));
		// Topping up 12 gives 14; buying slot 6 leaves 4, so the machine gun costs 10.
		printed = act("give alice ROTTEN_FLESH 12" + open + "6\nshow alice");
		assertTrue(printed.endsWith("alice slot 0: DIAMOND_SPADE x1 §bMachine Gun\nalice slot 1: APPLE x64 §cMarigold\nalice slot 2: ROTTEN_FLESH x4\nalice armour: [null, null, null, null]\nalice open: nothing\n"));
	}

	@Test
	public void whenEveryoneWhoJoinedIsDeadTheRoundIsOver() throws IOException {
		start("", "join alice\njoin bob\nspawn 3 64 3");
		// Health is set to zero directly, without a console command.
		server.getPlayer("bob").setHealth(0);
		server.getPlayer("alice").setHealth(0);
		String printed = act("zombies");
		assertTrue(printed.matches("(?s).*\\[console\\] §a\\[ZombieRun\\] §c[^\n]*alice.*"));
		assertTrue(printed.contains("[console] §9All Players Dead! Restarting Server!"));
		assertTrue(printed.contains("alice kicked: §bGame Over! Restarting Server!\nbob kicked: §bGame Over! Restarting Server!\nreload"));
		// Both kicks come before exactly one reload, and the reloaded round has no zombies left.
		assertEquals(1, count(printed, "\nreload\n"));
		assertFalse(printed.contains("Zombie at"));
	}
}
