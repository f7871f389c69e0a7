package com.jalrevia.wynnscript.plugin

import org.bukkit.plugin.java.StandInServer
import java.nio.file.Files
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger
import kotlin.test.Test
import kotlin.test.assertEquals

class PluginTest {
    @Test
    fun enableRunsEveryScriptInTheDataFolder() {
        val plugins = Files.createTempDirectory("plugins").toFile()
        plugins.resolve("WynnScript").apply { mkdirs() }.run {
            resolve("b.ws").writeText("this.x = 6 * 7\nyield this")
            resolve("a.ws").writeText("s = 0\nfor (i in 1..4) { s += i }\nyield s")
            resolve("notes.txt").writeText("not a script")
        }
        val logged = mutableListOf<String>()
        Logger.getLogger("WynnScript").addHandler(object : Handler() {
            override fun publish(record: LogRecord) { logged += record.message }
            override fun flush() {}
            override fun close() {}
        })
        // enable reads plugin.yml through this loader, so the test classpath must provide it.
        StandInServer.enable(javaClass.classLoader, plugins)
        // a.ws is expected first although it was written second; 1 + 2 + 3 + 4 = 10.
        assertEquals(listOf("a.ws: 10", "b.ws: this(x=42)"), logged)
    }
}
