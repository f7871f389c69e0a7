// Stand-in for Bukkit's JavaPlugin, not Bukkit itself: only the members the plugin calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.Logger;

public abstract class JavaPlugin {
    File dataFolder;
    Logger logger;

    public void onEnable() {
    }

    public final File getDataFolder() {
        return dataFolder;
    }

    public final Logger getLogger() {
        return logger;
    }
}
