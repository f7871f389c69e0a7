package com.jalrevia.wynnscript.plugin

import com.jalrevia.wynnscript.Script
import org.bukkit.plugin.java.JavaPlugin

/**
 * Bukkit instantiates this through its no-argument constructor; keep one available.
 */
class Plugin : JavaPlugin() {
    /**
     * Runs every *.ws script in the data folder, in name order, and logs each result.
     */
    override fun onEnable() {
        dataFolder.listFiles { f -> f.name.endsWith(".ws") }?.sortedBy { it.name }?.forEach {
            try {
                logger.info("${it.name}: ${Script(it.readText()).run()}")
            } catch (e: Exception) {
                logger.severe("${it.name}: $e")
            }
        }
    }
}
