package com.jalrevia.wynnscript.plugin

import org.bukkit.plugin.java.JavaPlugin

/**
 * Bukkit instantiates this through its no-argument constructor; keep one available.
 */
class Plugin : JavaPlugin()
