/*
 * Runs a timed zombie-survival round as a Bukkit plugin, driven by integer counters held in
 * instance fields that the event handlers and scheduled tasks share. The first join starts a
 * once-per-second countdown task. Player move events then act as triggers: when a counter reaches
 * a set value, a handler hands out kits or schedules the next repeating timer, and that timer
 * counts its own field down and sets the value the next stage waits for. The stages run in order:
 * countdown, kits, wave 1, cooldown, wave 2, cooldown, wave 3, then a server reload. Alongside the
 * stages, the plugin spawns zombies by block type, equips zombies as they spawn, provides snowball
 * guns, runs a sign-based shop and heal, and restarts the server once deaths reach the join count.
 */
package me.velreren.randomgame;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;
import java.util.logging.Logger;

import me.confuser.barapi.BarAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Snowball;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Main extends JavaPlugin implements Listener {
	private ArrayList<String> Joined = new ArrayList<String>();
	/**
	 * Players whose shotgun shot is waiting to fire; while a player is listed, their further
	 * interactions are ignored, and the delayed task removes them when it fires.
	 */
	private ArrayList<Player> usecooldown = new ArrayList<Player>();
	public final Logger logger = Logger.getLogger("Minecraft");
	/**
	 * Seconds left before the round starts. After 0 it keeps falling: the start takes one, and the
	 * move handlers act only on exactly -1 (hand out kits) and -2 (start wave 1). Each of those
	 * handlers takes one more, so it runs once.
	 */
	public int countdown = 30;
	/**
	 * One-shot guard: the first join drops it to 0, so only one countdown task is ever scheduled.
	 * start2 to start5 do the same for the kit handout and the later timers.
	 */
	public int start = 1;
	/**
	 * Seconds in wave 1. It reads 0 for one second (the kill check), then -1 (wave end) and -2
	 * (the signal for the cooldown starter), and afterwards keeps falling below zero.
	 */
	public int wave1 = 60;
	public int cooldown = 15;
	public int wave2 = 60;
	/**
	 * Incremented on every join and compared with dead in the death handler; nothing in this class
	 * lowers it.
	 */
	public int online;
	public int dead;
	/**
	 * Falls by one when wave 2 begins; the wave-2 timer starts only when it reads exactly 1.
	 */
	public int wave2warmup = 2;
	/**
	 * Also gates the shop sign: the shop opens only once this is 14 or less, which first happens
	 * on the first tick of the wave-3 cooldown.
	 */
	public int cooldown2 = 15;
	/**
	 * Same scheme for wave 3: falls by one when the wave-3 cooldown ends, and exactly 1 starts the
	 * wave-3 timer.
	 */
	public int wave3warmup = 2;
	/**
	 * Seconds in wave 3; once it is 89 or less, the wave-3 spawn rules and zombie gear switch on.
	 */
	public int wave3 = 90;
	public int start2 = 1;
	public int start3 = 1;
	public int start4 = 1;
	public int start5 = 1;
	/**
	 * Both inventories are built once in onEnable; the click handler recognises them by title
	 * rather than by identity.
	 */
	public static Inventory shop;
	public static Inventory nope;
	
	@Override
	public void onEnable() {
		// Metrics
		try {
		    // An IOException here is caught and ignored, so enabling carries on without it.
		    Metrics metrics = new Metrics(this);
		    metrics.start();
		} catch (IOException e) {
		    // Failed to submit the stats :-(
		}

		//Enable
		if (this.getConfig().getBoolean("guns")) {
            Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA + "[ZombieRun]" + ChatColor.GREEN + " ZombieRun + Guns Enabled!");

		} else {
			Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA + "[ZombieRun]" + ChatColor.GREEN + " ZombieRun Enabled!");
		}
		// Copies any missing default keys into the saved config, so the file holds every key the
		// handlers read.
		this.getConfig().options().copyDefaults(true);
		this.saveConfig();

		//Event registering
		PluginManager pm = this.getServer().getPluginManager();
		// Registers this instance, so every @EventHandler method in the class receives events.
		pm.registerEvents(this, this);

		//Shop inventories
		nope = Bukkit.createInventory(null, 9, "" + ChatColor.DARK_RED + ChatColor.BOLD + "Not Enough Rotten Flesh!");
		shop = Bukkit.createInventory(null, 9, "" + ChatColor.GOLD + ChatColor.BOLD + "Upgrade Shop");
		ItemStack n1 = new ItemStack(Material.REDSTONE_BLOCK);
		ItemMeta nm1 = n1.getItemMeta();
		nm1.setDisplayName(ChatColor.RED + "" + ChatColor.BOLD + "Nope");
		n1.setItemMeta(nm1);
		nope.setItem(0, n1);
		nope.setItem(1, n1);
		nope.setItem(2, n1);
		nope.setItem(3, n1);
		nope.setItem(4, n1);
		nope.setItem(5, n1);
		nope.setItem(6, n1);
		nope.setItem(7, n1);
		nope.setItem(8, n1);
		ItemStack i3 = new ItemStack(Material.IRON_SWORD);
		ItemStack i5 = new ItemStack(Material.DIAMOND_SPADE);
		ItemMeta im3 = i3.getItemMeta();
		ItemMeta im5 = i5.getItemMeta();
		// The display names "Marigold" and "Machine Gun" are what the click handler matches with
		// contains, so renaming them here breaks purchases.
		im5.setDisplayName(ChatColor.AQUA + "Machine Gun");
		im3.setDisplayName(ChatColor.BOLD + "Rusty Iron Sword");
		i3.setDurability((short) 1);
		i3.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 3);
		i3.setItemMeta(im3);
		shop.setItem(1, i3);
		ItemStack i4 = new ItemStack(Material.APPLE, 64);
		ItemMeta im4 = i4.getItemMeta();
		im4.setDisplayName(ChatColor.RED + "Marigold");
		i4.setItemMeta(im4);
		i5.setItemMeta(im5);
		shop.setItem(3, i4);
		// The machine gun is offered only when guns is true, and its use handler checks the same
		// flag.
		if (this.getConfig().getBoolean("guns")) {
			shop.setItem(6, i5);
		}
	}
	//Disable
	@Override
	public void onDisable() {
		PluginDescriptionFile pdfFile = this.getDescription();
		this.logger.info(pdfFile.getName() + " Has Been Shut Down."
				);
	}

	/**
	 * Each label is tested independently. Returning true for every label tells Bukkit the command
	 * was handled, so no usage text is shown.
	 */
	public boolean onCommand(CommandSender sender, Command cmd,
			String commandLabel, String[] args) {
		
		if (commandLabel.equalsIgnoreCase("Leave")) {
			if (sender instanceof Player) {
				Player player = (Player) sender; 
				Joined.remove(player.getName());
				player.sendMessage(ChatColor.RED + "You have left the match!");
				
			
		}
		}
		// Setting countdown to 1 makes the next countdown tick reach 0 and start the round; only
		// the countdown task reads it, so this has an effect only after someone has joined.
		if (commandLabel.equalsIgnoreCase("forcestart")) {
			if (sender.isOp()){
				countdown = 1;
			}
		}
		// With cooldown at 1, the cooldown timer's next tick (or its first, if it has not started
		// yet) reaches 0 and begins wave 2.
		if (commandLabel.equalsIgnoreCase("wave2")) {
			if (sender.isOp()) {
			cooldown = 1;
			}
		}
		// Same for cooldown2 and wave 3; because 1 is at most 14, this also unlocks the shop at
		// once.
		if (commandLabel.equalsIgnoreCase("wave3")) {
			if (sender.isOp()) {
			cooldown2 = 1;
			}
		}
		return true;
	}
	
	//Shotguns
	@EventHandler
	public void onProjectileHit(ProjectileHitEvent e) {
		Projectile p = e.getEntity();
		// Other projectiles are ignored, including arrows that zombies fire from this handler, so
		// hits cannot chain.
		if (!(p instanceof Snowball)) {
			return;
		}
			Snowball s = (Snowball)p;
			s.doesBounce();
				// Zombies within 2 blocks of the snowball on each axis burn for 20 ticks (one
				// second) and get instant health, which hurts undead mobs. A zombie holding a bow
				// (wave-3 kit 4) fires an arrow back.
				for (Entity en : s.getNearbyEntities(2, 2, 2)) {
					if (en instanceof Zombie) {
						Zombie zombie = (Zombie)en;
						zombie.setFireTicks(20);
						zombie.addPotionEffect(new PotionEffect(PotionEffectType.HEAL, 20, 0));
						if (zombie.getEquipment().getItemInHand().getType() == Material.BOW) {
							zombie.launchProjectile(Arrow.class);
						}
					}
				}
			
	}
	
	@EventHandler
	public void onPlayerInventoryClick(InventoryClickEvent e) {
		HumanEntity p = e.getWhoClicked();
		// Inventories are matched by title; every click inside the nope screen or the shop is cancelled.
		if (e.getInventory().getName().equalsIgnoreCase(nope.getName())) {
			e.setCancelled(true);
		}
		if (!(e.getInventory().getName().equalsIgnoreCase(shop.getName()))) {
			return;
		}
		e.setCancelled(true);
		// An empty slot or an item without meta or a display name ends the click here, and the
		// click stays cancelled.
		if (e.getCurrentItem() == null || e.getCurrentItem().getItemMeta() == null || e.getCurrentItem().getItemMeta().getDisplayName() == null) {
			return;
		}
		// A Marigold costs 6 rotten flesh, counted across all stacks and removed from wherever it
		// lies. A fresh stack of 64 is built so the shop's own copy stays in place. A player who
		// cannot pay sees the nope screen.
		if (e.getCurrentItem().getItemMeta().getDisplayName().contains("Marigold")){
			if (p.getInventory().contains(Material.ROTTEN_FLESH, 6)) {
			e.setCancelled(true);
			p.getInventory().removeItem(new ItemStack(Material.ROTTEN_FLESH, 6));
			ItemStack i4 = new ItemStack(Material.APPLE, 64);
			ItemMeta im4 = i4.getItemMeta();
			im4.setDisplayName(ChatColor.RED + "Marigold");
			i4.setItemMeta(im4);
			p.getInventory().addItem(i4);
			p.closeInventory();
			} else {
				p.openInventory(nope);
			}
		}
		if (e.getInventory().getName().equalsIgnoreCase(shop.getName())) {
		// A Machine Gun costs 10 rotten flesh under the same rules; the new spade gets the name
		// the shop shows.
		if (e.getCurrentItem().getItemMeta().getDisplayName().contains("Machine Gun")){
			if (p.getInventory().contains(Material.ROTTEN_FLESH, 10)) {
				ItemStack i5 = new ItemStack(Material.DIAMOND_SPADE);
				ItemMeta im5 = i5.getItemMeta();
				im5.setDisplayName(ChatColor.AQUA + "Machine Gun");
				i5.setItemMeta(im5);
				e.setCancelled(true);
			p.getInventory().removeItem(new ItemStack(Material.ROTTEN_FLESH, 10));
			p.getInventory().addItem(i5);
			p.closeInventory();
		} else {
			p.openInventory(nope);
		}
		}
		}
	}
	
	
@EventHandler
	public void onPlayerInteract11(PlayerInteractEvent event) {
		final Player p = event.getPlayer();

		if (!this.getConfig().getBoolean("guns")) {
            return;
        }

        // The pending check comes before the item check, so every interaction by a player whose
        // shot is pending is dropped, whatever they hold.
        if (this.usecooldown.contains(event.getPlayer())) {
			return;
		}
		// The gold spade is the "Shotgun" handed out in the kit.
		if (event.getPlayer().getItemInHand().getType() == Material.GOLD_SPADE) {
			this.usecooldown.add(p);
			// The shot fires 25 ticks (1.25 s at 20 ticks per second) after the click. The player
			// is removed from the set first, so the next click can queue another shot.
			getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
				@Override
				public void run() {
						usecooldown.remove(p);
						Location location = p.getLocation();
						p.playSound(location, Sound.EXPLODE , 5.0f, 1.0f);
						p.launchProjectile(Snowball.class);
						// Location.multiply scales only x, y and z, and getDirection uses yaw and
						// pitch, so all three aimed snowballs follow the look direction at speeds
						// 3, 2 and 5. The first of the four keeps the default launch speed.
						p.launchProjectile(Snowball.class).setVelocity(p.getLocation().multiply(0.6).getDirection().multiply(3));
						p.launchProjectile(Snowball.class).setVelocity(p.getLocation().multiply(0.06).getDirection().multiply(2));
						p.launchProjectile(Snowball.class).setVelocity(p.getLocation().multiply(2).getDirection().multiply(5));
							}
						}, 25L);
					}
				}
@EventHandler
public void onPlayerInteract2(PlayerInteractEvent e) {
	Player p = e.getPlayer();
	if (!this.getConfig().getBoolean("guns")) {
        return;
    }
	// Unlike the shotgun, the machine gun fires one snowball on every interaction, with no delay
	// and no cooldown.
	if (e.getPlayer().getItemInHand().getType() == Material.DIAMOND_SPADE) {
		Location location = p.getLocation();
		p.playSound(location, Sound.WITHER_SHOOT, 5.0f, 1.0f);
		p.launchProjectile(Snowball.class);
	}
	
}
@EventHandler
	public void onPlayerMove(PlayerMoveEvent e) {
	final Player player = e.getPlayer();
	// wave1 reads 0 for one second: the tick that takes it from 1 to 0, until the next tick takes
	// it to -1. Anyone who moves in that second while the block under their feet is not the "safe"
	// material dies.
	if (wave1 == 0 || wave2 == 0) {
	if (player.getLocation().subtract(0, 1, 0).getBlock().getType() != Material.getMaterial(this.getConfig().getString("safe").toUpperCase())) {
	    player.setHealth(0);
}
}
// Move events act as the trigger for each stage; taking countdown to -3 here keeps the wave-1
// timer from being scheduled again.
if (this.countdown == -2) {
	countdown--;
	this.getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
		
		public void run() {
			// Trace: 60 becomes 59 on the first tick, and the bar counts down to 0. The next tick
			// makes it -1, which moves everyone to the cooldown point and shows "Wave Over".
			if (wave1 != -1) {
				wave1--;
				if (wave1 >= 0) {
				for (Player all : getServer().getOnlinePlayers()){
				BarAPI.setMessage(all, ChatColor.RED + "Time Left : " + wave1);
				}
				}
				// This takes wave1 to -2. The wave-2 cooldown handler reacts only to exactly -2, and
				// this timer moves past -2 on its next tick.
				if (wave1 == -1){
					for (Player all : getServer().getOnlinePlayers()){
						BarAPI.setMessage(all, ChatColor.AQUA + "Wave Over");
						// The world comes from the player whose move started this timer, captured
						// as final, not from each teleported player.
						Location loc = new Location(player.getWorld(), getConfig().getDouble("cooldown.x"), getConfig().getDouble("cooldown.y"), getConfig().getDouble("cooldown.z"));
						all.teleport(loc);
				}
					wave1--;
			}
			}
	}
		}, 0L, 20L);
}
}

@EventHandler
public void onSignCreate(SignChangeEvent sign) {
	Player player = sign.getPlayer();
	// A sign whose first line is "shop" (any case) is rewritten; its last line, "Shop.", is what
	// the shop interact handler looks for.
	if (sign.getLine(0).equalsIgnoreCase("shop")) {
		player.sendMessage(ChatColor.GREEN + "Sign Made");
		sign.setLine(0, ChatColor.GREEN + "[ZombieRun]");
		sign.setLine(1, ChatColor.AQUA + "Click here to:");
		sign.setLine(2, ChatColor.AQUA + "Access The");
		sign.setLine(3, ChatColor.AQUA + "Shop.");
	}

}
@EventHandler
public void onSignCreate1(SignChangeEvent sign1) {
	Player player = sign1.getPlayer();
	// The heal sign's last line becomes "Yourself" behind a colour code, which the heal handler
	// matches with contains("ourself").
	if (sign1.getLine(0).equalsIgnoreCase("heal")) {
		player.sendMessage(ChatColor.GREEN + "Sign Made");
		sign1.setLine(0, ChatColor.GREEN + "[ZombieRun]");
		sign1.setLine(1, ChatColor.AQUA + "Click here to:");
		sign1.setLine(2, ChatColor.AQUA + "Heal");
		sign1.setLine(3, ChatColor.AQUA + "Yourself");
	}

}

@EventHandler
	public void onPlayerInteract(PlayerInteractEvent sc) {
		if (sc.getAction() != Action.RIGHT_CLICK_BLOCK) {
			return;
		}
		if (sc.getClickedBlock().getState() instanceof Sign) {
			Sign s = (Sign)sc.getClickedBlock().getState();
			if (s.getLine(3).contains("Shop.")) {
				// The shop stays locked until cooldown2 drops from 15 to 14, on the first tick of
				// the wave-3 cooldown, or until the wave3 command sets it to 1.
				if (this.cooldown2 <= 14) {
				sc.getPlayer().openInventory(shop);
				} else {
					sc.getPlayer().sendMessage("" + ChatColor.DARK_RED + ChatColor.BOLD + "The Shop Isn't Unlocked Yet!");
				}
			}
		}
		
}
@EventHandler
public void onPlayerInteract1(PlayerInteractEvent sc) {
	if (sc.getAction() != Action.RIGHT_CLICK_BLOCK) {
		return;
	}
if (sc.getClickedBlock().getState() instanceof Sign) {
Sign s = (Sign)sc.getClickedBlock().getState();
// contains is used because each line starts with a colour code. Healing sets health and food to 20
// at any stage of the round.
if (s.getLine(3).contains("ourself")) {
	sc.getPlayer().setHealth(20);
	sc.getPlayer().setFoodLevel(20);
	}
}
}
		
@EventHandler
public void onPlayerJoin2(PlayerJoinEvent sg) {
	this.online++;
	// Only the first join schedules the countdown; later joins just add to online.
	if (this.start == 1) {
	start--;
		Bukkit.broadcastMessage(ChatColor.AQUA + "Countdown Started");
         getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
		
		public void run() {
		// Trace: 30 becomes 29 on the first tick, shown as every player's XP level, and sets a
		// 28-second "Game Starting Soon" bar. On reaching 0, everyone is moved to the start point
		// and their inventory is cleared. After that, further ticks change nothing.
		if (countdown > 0) {
			countdown--;
			for (Player all : getServer().getOnlinePlayers()){
		all.setLevel(countdown);
			}
		}
		if (countdown == 29){
			for (Player all : getServer().getOnlinePlayers()){
				BarAPI.setMessage(all, "" + ChatColor.AQUA + ChatColor.BOLD + "Game Starting Soon", 28);
			}
		}
		if (countdown == 0){
			for (Player all : getServer().getOnlinePlayers()){
		 // The start point uses each player's own world with the configured x, y and z.
		 Location loc = new Location(all.getWorld(), getConfig().getDouble("start.x"), getConfig().getDouble("start.y"), getConfig().getDouble("start.z"));
			all.teleport(loc);
			all.getInventory().clear();
			}
			countdown--;
			}
			}
		
		}
		, 0L, 20L);
	}
}

@EventHandler
public void onPlayerMove13(PlayerMoveEvent as) {
	// One move at countdown -1 gives the kit to everyone online, not only to the player who moved.
	if (this.countdown == -1) {
if (this.start2 == 1) {
	// countdown goes from -1 to -2 here, the value the wave-1 starter waits for.
	countdown--;
	start2--;
	ItemStack i2 = new ItemStack(Material.PUMPKIN_PIE, 4);
	ItemStack i1 = new ItemStack(Material.STONE_SWORD);
	ItemStack i3 = new ItemStack(Material.GOLD_SPADE);
	ItemMeta im3 = i3.getItemMeta();
	ItemMeta im1 = i1.getItemMeta();
	ItemMeta im2 = i2.getItemMeta();
	im3.setDisplayName(ChatColor.GOLD + "Shotgun");
	im2.setDisplayName(ChatColor.GREEN + "" + ChatColor.ITALIC + "Grandma Smith's Pie");
	im1.setDisplayName(ChatColor.GOLD + "" + ChatColor.BOLD + "Zombie Sword");
	i1.setItemMeta(im1);
	i2.setItemMeta(im2);
	i3.setItemMeta(im3);
	// addUnsafeEnchantment ignores the usual level and item limits, so the sword carries Blast
	// Protection and Unbreaking at level 10.
	i1.addUnsafeEnchantment(Enchantment.PROTECTION_EXPLOSIONS, 10);
	i1.addUnsafeEnchantment(Enchantment.DURABILITY, 10);
	for (Player all : this.getServer().getOnlinePlayers()) {
		all.getInventory().setHelmet(new ItemStack(Material.CHAINMAIL_HELMET));
		all.getInventory().setChestplate(new ItemStack(Material.CHAINMAIL_CHESTPLATE));
		all.getInventory().setLeggings(new ItemStack(Material.CHAINMAIL_LEGGINGS));
		all.getInventory().setBoots(new ItemStack(Material.CHAINMAIL_BOOTS));
		all.getInventory().addItem(i1);
		all.getInventory().addItem(i2);
		if (this.getConfig().getBoolean("guns")) {
			all.getInventory().addItem(i3);
		}
		
	}
	// Removes every zombie in the world named "world" before wave 1 begins.
	for (Entity en : this.getServer().getWorld("world").getEntitiesByClasses(Zombie.class)) {
		en.remove();
	}
		}
	}
}
	
@EventHandler
public void onPlayerDeath(PlayerDeathEvent de) {
	Player player = de.getEntity();
	Random dice = new Random();
	for (int counter = 1; counter <= 1; counter++) {
		// 1 + nextInt(6) gives 1 to 6, and each value picks one of six death messages; the loop
		// body runs once.
		int random = 1 + dice.nextInt(6);
		if (random == 1) {
			de.setDeathMessage(ChatColor.GREEN + "[ZombieRun] " + ChatColor.RED + "Ouch! " + player.getDisplayName() + " just decided to become undead.");    
		}
		if (random == 2) {
			de.setDeathMessage(ChatColor.GREEN + "[ZombieRun] " + ChatColor.RED + player.getDisplayName() + " tried to cakewalk with the Zombies."); 
		}
		if (random == 3) {
			de.setDeathMessage(ChatColor.GREEN + "[ZombieRun] " + ChatColor.RED + "Yikes! " + player.getDisplayName() + " stepped on the rusty nail at the wrong time."); 
		}
		if (random == 4) {
			de.setDeathMessage(ChatColor.GREEN + "[ZombieRun] " + ChatColor.RED + player.getDisplayName() + " joined the cast of Thriller."); 
		}
		if (random == 5) {
			de.setDeathMessage(ChatColor.GREEN + "[ZombieRun] " + ChatColor.RED + player.getDisplayName() + " doesn't look so....alive."); 
		}
		if (random == 6) {
			de.setDeathMessage(ChatColor.GREEN + "[ZombieRun] " + ChatColor.RED + player.getDisplayName() + "'s brain right now: " + ChatColor.MAGIC + "leetaleetlaleetaa"); 
		}
		}
	// Every death counts, including a second death of the same player. With 3 joins, the third
	// death triggers the restart.
	dead++;
	if (this.dead == this.online) {
		Bukkit.broadcastMessage(ChatColor.BLUE + "All Players Dead! Restarting Server!"); 
		// Removes every entity in the dying player's world, holds this handler for 2000 ms with
		// Thread.sleep, kicks everyone, then reloads the server.
		for (Entity e : player.getWorld().getEntities()) {
			e.remove();
		}
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		for (Player p : Bukkit.getServer().getOnlinePlayers()) {
			p.kickPlayer(ChatColor.AQUA + "Game Over! Restarting Server!");
			for (Entity e : player.getWorld().getEntities()) {
				e.remove();
			}
			}
		player.getServer().reload();
	
			
	}
	}

@EventHandler
public void onPlayerMove1(PlayerMoveEvent pm) {
	if (wave1 == -2) {
if (start4 == 1) {
	wave1--;
	start4--;
	this.getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
		
		public void run() {
			// Trace: after a 15-tick delay, 15 becomes 14 and sets a 13-second "Wave 2 Starting
			// Soon" bar. At 0, everyone moves to the start point and wave2warmup goes from 2 to 1.
			// The next tick parks cooldown at -1.
			if (cooldown != -1) {
				cooldown--;
				for (Player all : getServer().getOnlinePlayers()){
			all.setLevel(cooldown);
				}
			}
			if (cooldown == 14) {
				for (Player all : getServer().getOnlinePlayers()) {
					BarAPI.setMessage(all, "" + ChatColor.DARK_GREEN + ChatColor.BOLD + "Wave 2 Starting Soon", 13);
				}
			}
			if (cooldown == 0){
				for (Player all : getServer().getOnlinePlayers()) {
				 Location loc = new Location(all.getWorld(), getConfig().getDouble("start.x"), getConfig().getDouble("start.y"), getConfig().getDouble("start.z"));
				 all.teleport(loc);
				 BarAPI.setMessage(all, ChatColor.BLUE + "Wave 2!");
				}
				wave2warmup--;
				}
				}
			
			}, 15L, 20L);
}
	}
}

@EventHandler
public void onPlayerMove2(PlayerMoveEvent w2) {
	final Player player = w2.getPlayer();
	if (wave2warmup == 1) {
		if (start3 == 1) {
		 wave2warmup--;
		 start3--;
		 getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
		
		public void run() {
			// Trace: 60 becomes 59, and the bar counts down to "0 second(s) left". In that same
			// tick, players are moved to the cooldown point.
			if (wave2 >= 0) {
				wave2--;
				for (Player all : getServer().getOnlinePlayers()) {
					BarAPI.setMessage(all, ChatColor.DARK_GREEN + "Wave 2, " + wave2 + " second(s) left.");
				}
			}
			// At 0 wave2 takes one more and ends at -1, the value the wave-3 cooldown waits for.
			if (wave2 == 0){
				for (Player all : getServer().getOnlinePlayers()){
				Location loc = new Location(player.getWorld(), getConfig().getDouble("cooldown.x"), getConfig().getDouble("cooldown.y"), getConfig().getDouble("cooldown.z"));
				all.teleport(loc);
				 }
				wave2--;
					}
				}	
				
 }, 0L, 20L);
	}
}
}

@EventHandler
public void onPlayerMoveEvent3(PlayerMoveEvent r3) {
	// wave2 at -1 is the end of wave 2; taking it to -2 and clearing start5 keeps this cooldown
	// timer from being scheduled twice.
	if (this.wave2 == -1) { 
		if (start5 == 1) {
wave2--;
start5--;
this.getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
	
	public void run() {
		if (cooldown2 != -1) {
		cooldown2--;
		}
		// At 0, every player moves to the start point, the zombie sweep runs once per online
		// player, and wave3warmup goes from 2 to 1. cooldown2 then parks at -1.
		if (cooldown2 == 0){
			for (Player all : getServer().getOnlinePlayers()) {
				 Location loc = new Location(all.getWorld(), getConfig().getDouble("start.x"), getConfig().getDouble("start.y"), getConfig().getDouble("start.z"));
				 all.teleport(loc);
				 BarAPI.setMessage(all, ChatColor.BLUE + "Wave 3!");
				 for (Entity en : getServer().getWorld("world").getEntitiesByClasses(Zombie.class)) {
					 en.remove();
				 }
				}
				wave3warmup--;
				}
			}
			
			}, 15L, 20L);
		}
	}
}
@EventHandler
public void onPlayerMoveEvent31(PlayerMoveEvent w3) {
		if (wave3warmup == 1) {
			 // Decrementing wave3warmup from 1 to 0 is the only thing that keeps this timer from
			 // being scheduled again.
			 wave3warmup--;
			 final Player player = w3.getPlayer();
			 getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
				
				public void run() {
					// Trace: 90 becomes 89 on the first tick, which turns on the wave-3 spawns and
					// gear. At 0, everyone moves to the cooldown point, and the server reloads and
					// kicks every player still online.
					if (wave3 != -1) {
					wave3--;
					}
					if (wave3 >= 0) {
					for (Player all : getServer().getOnlinePlayers()) {
						BarAPI.setMessage(all, ChatColor.DARK_GREEN + "Time Left in Wave 3 : " + wave3 + ".");
					}
					}
					if (wave3 == 0){
						for (Player all : getServer().getOnlinePlayers()){
						Location loc = new Location(all.getWorld(), getConfig().getDouble("cooldown.x"), getConfig().getDouble("cooldown.y"), getConfig().getDouble("cooldown.z"));
						all.teleport(loc);
						}
						wave3--;
						Bukkit.broadcastMessage("" + ChatColor.RED + ChatColor.BOLD + "There's Still Survivors! Game Over! Restarting Server!"); 
						player.getServer().reload();
						for (Player all1 : getServer().getOnlinePlayers()){
							all1.kickPlayer("" + ChatColor.RED + ChatColor.BOLD + "Congrats You Won! Reconnect to Play Again!");
							}
							}
						}	
						
		 }, 0L, 20L);
			
			 
			
	
}
}

@EventHandler
public void onPlayerJoin(PlayerJoinEvent je) {
    final Player p = je.getPlayer();
    // Each join starts with an empty inventory.
    p.getInventory().clear();
    // getBoolean falls back to true when devjoinmessage is missing, so one fixed display name gets
    // its own join message unless the key is set to false.
    if (p.getDisplayName().equals("devuser01") && this.getConfig().getBoolean("devjoinmessage", true)) {
    	je.setJoinMessage("" + ChatColor.YELLOW + ChatColor.BOLD + "ExampleDev (devuser01), the developer of ZombieRun has joined the game!");
    } else {
    	je.setJoinMessage(ChatColor.RED + p.getDisplayName() + ChatColor.AQUA + " has joined the game, welcome to" + ChatColor.GREEN + " ZombieRun!");
    }
    
    }

@EventHandler
public void onPlayerMove4(PlayerMoveEvent s) {
	final Player player = s.getPlayer();
	if (this.wave3 <= 89) {
	// Block under the feet matching the configured "wave1" material spawns zombies during wave 3
	// at the wave3diff rate. getMaterial gives null for an unknown name, so then no block matches.
	if (player.getLocation().subtract(0, 1, 0).getBlock().getType() == Material.getMaterial(this.getConfig().getString("wave1").toUpperCase())) {
		
		Random dice = new Random();
		for (int counter = 1; counter <= 1; counter++) {
			// 1 + nextInt(diff) ranges from 1 to diff, and a zombie spawns on 3. With diff 5, that
			// is 1 in 5 per move event; with diff 2, never. A diff of 0 or less makes nextInt
			// throw IllegalArgumentException.
			int random = 1 + dice.nextInt(this.getConfig().getInt("wave3diff"));
			if (random == 3) {
				Location loc = player.getLocation();
				player.getWorld().spawnCreature(loc, EntityType.ZOMBIE);
				}
					}
					}
					}
					}

@EventHandler
public void onPlayerMove41(PlayerMoveEvent s) {
	final Player player = s.getPlayer();
	if (this.wave3 <= 89) {
	// During wave 3, blocks of the "wave2" material are checked by this handler at wave3diff and
	// by the wave-2 handler at wave2diff.
	if (player.getLocation().subtract(0, 1, 0).getBlock().getType() == Material.getMaterial(this.getConfig().getString("wave2").toUpperCase())) {
		
		Random dice = new Random();
		for (int counter = 1; counter <= 1; counter++) {
			int random = 1 + dice.nextInt(this.getConfig().getInt("wave3diff"));
			if (random == 3) {
				Location loc = player.getLocation();
				player.getWorld().spawnCreature(loc, EntityType.ZOMBIE);
				}
					}
					}
					}
					}

@EventHandler
public void onPlayerMove411(PlayerMoveEvent s) {
	final Player player = s.getPlayer();
	// The "wave3" material spawns nothing before the first wave-3 tick.
	if (this.wave3 <= 89) {
	if (player.getLocation().subtract(0, 1, 0).getBlock().getType() == Material.getMaterial(this.getConfig().getString("wave3").toUpperCase())) {
		
		Random dice = new Random();
		for (int counter = 1; counter <= 1; counter++) {
			int random = 1 + dice.nextInt(this.getConfig().getInt("wave3diff"));
			if (random == 3) {
				Location loc = player.getLocation();
				player.getWorld().spawnCreature(loc, EntityType.ZOMBIE);
				}
					}
					}
					}
					}

@EventHandler
public void onPlayerMove4111(PlayerMoveEvent s) {
	final Player player = s.getPlayer();
	// wave2 only falls, so this stays true from the first wave-2 tick until the end of the round.
	if (this.wave2 <= 59) {
	if (player.getLocation().subtract(0, 1, 0).getBlock().getType() == Material.getMaterial(this.getConfig().getString("wave2").toUpperCase())) {
		
		Random dice = new Random();
		for (int counter = 1; counter <= 1; counter++) {
			int random = 1 + dice.nextInt(this.getConfig().getInt("wave2diff"));
			if (random == 3) {
				Location loc = player.getLocation();
				player.getWorld().spawnCreature(loc, EntityType.ZOMBIE);
				}
					}
					}
					}
					}

@EventHandler
public void onPlayerMove41111(PlayerMoveEvent s) {
	final Player player = s.getPlayer();
	// Likewise true from the first wave-1 tick onward, so "wave1" blocks keep spawning through the
	// later waves.
	if (this.wave1 <= 59) {
	if (player.getLocation().subtract(0, 1, 0).getBlock().getType() == Material.getMaterial(this.getConfig().getString("wave1").toUpperCase())) {
		Random dice = new Random();
		for (int counter = 1; counter <= 1; counter++) {
			int random = 1 + dice.nextInt(this.getConfig().getInt("wave1diff"));
			if (random == 3) {
				Location loc = player.getLocation();
				player.getWorld().spawnCreature(loc, EntityType.ZOMBIE);
				}
					}
					}
					}
					}


@EventHandler
public void onCreatureSpawn(CreatureSpawnEvent cs) {
	// A zombie spawned on bedrock gets full diamond armour and a sword with Knockback 10,
	// Sharpness 5 and Fire Aspect 1, dropped half the time.
	if (cs.getLocation().subtract(0, 1, 0).getBlock().getType() == Material.BEDROCK && cs.getEntity().getType() == EntityType.ZOMBIE) {
	        EntityEquipment ee = cs.getEntity().getEquipment();
	        ee.setHelmet(new ItemStack(Material.DIAMOND_HELMET));
	        ee.setLeggings(new ItemStack(Material.DIAMOND_LEGGINGS));
	        ee.setChestplate(new ItemStack(Material.DIAMOND_CHESTPLATE));
	        ee.setBoots(new ItemStack(Material.DIAMOND_BOOTS));
	        ItemStack i1 = new ItemStack(Material.DIAMOND_SWORD);
	        i1.addUnsafeEnchantment(Enchantment.KNOCKBACK, 10);
	        i1.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 5);
	        i1.addUnsafeEnchantment(Enchantment.FIRE_ASPECT, 1);
	        ItemMeta im1 = i1.getItemMeta();
	        im1.setDisplayName(ChatColor.AQUA + "" + ChatColor.BOLD + "Zombie King's Sword");
	        i1.setItemMeta(im1);
	        ee.setItemInHand(i1);
	        ee.setItemInHandDropChance(0.5F);
	}
	// Runs after the bedrock step and replaces only the slots it sets. Kits 1 and 4 are the same,
	// so that set comes up two times in five. Bedrock zombies keep their diamond helmet and
	// leggings under kits 1, 2 and 4.
	if (this.wave2 < 60) {
		if (cs.getEntityType().equals(EntityType.ZOMBIE)) {
		EntityEquipment ee = cs.getEntity().getEquipment();
		Random dice = new Random();
		for (int counter = 1; counter <= 1; counter++) {
		int random = 1 + dice.nextInt(5);
			if (random == 1) {
					ee.setChestplate(new ItemStack(Material.LEATHER_CHESTPLATE));
					ee.setBoots(new ItemStack(Material.GOLD_BOOTS));
					ee.setItemInHand(new ItemStack(Material.WOOD_SWORD));
			}
				if (random == 2) {
					ee.setChestplate(new ItemStack(Material.IRON_CHESTPLATE));
					ee.setBoots(new ItemStack(Material.LEATHER_BOOTS));
					ee.setItemInHand(new ItemStack(Material.STONE_SWORD));
					}
							if (random == 3) {
					ee.setChestplate(new ItemStack(Material.LEATHER_CHESTPLATE));
					ee.setBoots(new ItemStack(Material.GOLD_BOOTS));
					ee.setItemInHand(new ItemStack(Material.WOOD_SWORD));
					ee.setHelmet(new ItemStack(Material.IRON_HELMET));
					}
								if (random == 4) {
					ee.setChestplate(new ItemStack(Material.LEATHER_CHESTPLATE));
					ee.setBoots(new ItemStack(Material.GOLD_BOOTS));
					ee.setItemInHand(new ItemStack(Material.WOOD_SWORD));
					}
							if (random == 5) {
					ee.setChestplate(new ItemStack(Material.CHAINMAIL_CHESTPLATE));
					ee.setBoots(new ItemStack(Material.IRON_BOOTS));
					ee.setItemInHand(new ItemStack(Material.STONE_SWORD));
					ee.setHelmet(new ItemStack(Material.LEATHER_HELMET));
								}

			}
		}
	}
			// Runs last and sets all five slots, so during wave 3 its kit replaces anything the
			// bedrock or wave-2 steps gave.
			if (this.wave3 <= 89) {
				if (cs.getEntityType().equals(EntityType.ZOMBIE)) {
				EntityEquipment ee = cs.getEntity().getEquipment();
				Random dice = new Random();
				for (int counter = 1; counter <= 1; counter++) {
				int random = 1 + dice.nextInt(5);
					if (random == 1) {
							ee.setHelmet(new ItemStack(Material.IRON_HELMET));
							ee.setLeggings(new ItemStack(Material.GOLD_LEGGINGS));
							ee.setChestplate(new ItemStack(Material.DIAMOND_CHESTPLATE));
							ee.setBoots(new ItemStack(Material.CHAINMAIL_BOOTS));
							ee.setItemInHand(new ItemStack(Material.DIAMOND_SWORD));
									}
					if (random == 2) {
							ee.setHelmet(new ItemStack(Material.CHAINMAIL_HELMET));
							ee.setLeggings(new ItemStack(Material.DIAMOND_LEGGINGS));
							ee.setChestplate(new ItemStack(Material.IRON_CHESTPLATE));
							ee.setBoots(new ItemStack(Material.GOLD_BOOTS));
							ee.setItemInHand(new ItemStack(Material.WOOD_SWORD));
										}
					if (random == 3) {
							ee.setHelmet(new ItemStack(Material.IRON_HELMET));
							ee.setLeggings(new ItemStack(Material.CHAINMAIL_LEGGINGS));
							ee.setChestplate(new ItemStack(Material.GOLD_CHESTPLATE));
							ee.setBoots(new ItemStack(Material.DIAMOND_BOOTS));
							ee.setItemInHand(new ItemStack(Material.IRON_SWORD));
										}
					if (random == 4) {
							ee.setHelmet(new ItemStack(Material.DIAMOND_HELMET));
							ee.setLeggings(new ItemStack(Material.IRON_LEGGINGS));
							ee.setChestplate(new ItemStack(Material.CHAINMAIL_CHESTPLATE));
							ee.setBoots(new ItemStack(Material.GOLD_BOOTS));
							// Zombies with this bow are the ones the snowball hit handler makes
							// shoot arrows.
							ee.setItemInHand(new ItemStack(Material.BOW));
										}
					if (random == 5) {
							ee.setHelmet(new ItemStack(Material.DIAMOND_HELMET));
							ee.setLeggings(new ItemStack(Material.DIAMOND_LEGGINGS));
							ee.setChestplate(new ItemStack(Material.DIAMOND_CHESTPLATE));
							ee.setBoots(new ItemStack(Material.DIAMOND_BOOTS));
							ItemStack i1 = new ItemStack(Material.DIAMOND_SWORD);
					        i1.addUnsafeEnchantment(Enchantment.KNOCKBACK, 10);
					        ItemMeta im1 = i1.getItemMeta();
					        i1.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 5);
					        i1.addUnsafeEnchantment(Enchantment.FIRE_ASPECT, 1);
					        im1.setDisplayName(ChatColor.AQUA + "" + ChatColor.BOLD + "Zombie King's Sword");
					        i1.setItemMeta(im1);
					        i1.setDurability((short) 200);
					        ee.setItemInHand(i1);
					        ee.setItemInHandDropChance(0.5F);
									}
					}
				}
			}
			}
}
