// Server API stand-in: not served here.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.Location;
import org.bukkit.attribute.Attribute;
import org.bukkit.command.CommandSender;
import org.bukkit.potion.PotionEffect;

public class Player extends CommandSender {

    public Location location, respawnLocation;
    public double health = 20;
    public int food = 20, fireTicks, level;
    public float saturation = 5, exp;
    public final List<String> items = new ArrayList<>();
    public String[] armor = {};
    public String offHand;
    public final List<PotionEffect> effects = new ArrayList<>();

    public Player(String name) { super(name); }

    public boolean teleport(Location to) {
        // Keeps only the world, always returns true and fires no teleport event, whereas a real
        // teleport moves to the exact position and can be cancelled.
        location = new Location(to.getWorld());
        return true;
    }

    /**
     * Always 20.0 for any attribute, unlike a real player.
     */
    public Map.Entry<Attribute, Double> getAttribute(Attribute attribute) { return Map.entry(attribute, 20.0); }

    public void setHealth(double health) { this.health = health; }

    public void setFoodLevel(int food) { this.food = food; }

    public void setSaturation(float saturation) { this.saturation = saturation; }

    public void setFireTicks(int fireTicks) { this.fireTicks = fireTicks; }

    /** The stand-in player holds its own inventory. */
    public Player getInventory() { return this; }

    public void clear() { items.clear(); }

    public void setArmorContents(String[] armor) { this.armor = armor; }

    public void setItemInOffHand(String item) { offHand = item; }

    public void setLevel(int level) { this.level = level; }

    public void setExp(float exp) { this.exp = exp; }

    /** A copy, as the plug-in removes effects while it walks them. */
    public Collection<PotionEffect> getActivePotionEffects() { return new ArrayList<>(effects); }

    public void removePotionEffect(String type) { effects.remove(new PotionEffect(type)); }

    public Location getRespawnLocation() { return respawnLocation; }

    @Override
    public String toString() {
        return name + ": health " + health + ", food " + food + ", saturation " + saturation + ", fire " + fireTicks + ", level "
                + level + ", exp " + exp + ", items " + items + ", armor " + Arrays.toString(armor) + ", off hand " + offHand
                + ", effects " + effects;
    }
}
