// Stand-in for a Bukkit server, not Bukkit itself: it only loads and enables the plugins in plugins/.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Properties;
import java.util.logging.Logger;

public final class StandInServer {
    /**
     * Enables each jar in plugins/ of the working folder.
     */
    public static void main(String[] args) throws Exception {
        File plugins = new File("plugins");
        for (File jar : plugins.listFiles((dir, name) -> name.endsWith(".jar"))) {
            enable(new URLClassLoader(new URL[] {jar.toURI().toURL()}), plugins);
        }
    }

    /**
     * Reads plugin.yml (name, main) through the loader, creates the main class and enables it with
     * the data folder plugins/name/ and a logger named after it.
     */
    public static JavaPlugin enable(ClassLoader loader, File plugins) throws Exception {
        Properties yml = new Properties();
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            // Bukkit parses plugin.yml as YAML; Properties here reads only flat name: value lines,
            // so nested or list entries come out wrong.
            yml.load(in);
        }
        String name = yml.getProperty("name");
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(yml.getProperty("main")).getDeclaredConstructor().newInstance();
        plugin.dataFolder = new File(plugins, name);
        plugin.logger = Logger.getLogger(name);
        plugin.onEnable();
        return plugin;
    }
}
