// Server API stand-in: not served here.
package org.bukkit.potion;

public record PotionEffect(String getType) {}
