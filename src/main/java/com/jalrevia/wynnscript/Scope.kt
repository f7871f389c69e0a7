/*
 * Chained variable tables: a read falls back to the parent chain, while change writes to whichever
 * scope already holds the name.
 */
package com.jalrevia.wynnscript

/**
 * Variables of one block; names not held here are looked up in the parent.
 */
class Scope(private val parent: Scope? = null) {
    private val values = HashMap<String, Any?>()

    val root: Scope = parent?.root ?: this

    /**
     * Checks key presence, not value, so a name stored as null still hides the parent's.
     */
    private fun holder(name: String): Scope? = if (name in values) this else parent?.holder(name)

    fun lookup(name: String): Any? = holder(name)?.values?.get(name)

    fun store(name: String, value: Any?) {
        values[name] = value
    }

    /**
     * Updates the nearest scope that holds the name, else stores it here.
     */
    fun change(name: String, value: Any?) = (holder(name) ?: this).store(name, value)
}
