// Server API stand-in: not served here.
package org.bukkit.attribute;

public enum Attribute { MAX_HEALTH }
