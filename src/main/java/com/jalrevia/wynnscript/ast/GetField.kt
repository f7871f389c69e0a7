/*
 * Reads a field from an object built out of a dotted chain, with a `this` receiver handled as a
 * map lookup.
 */
package com.jalrevia.wynnscript.ast

import com.jalrevia.wynnscript.Scope
import com.jalrevia.wynnscript.antlr.WynnScriptParser
import com.jalrevia.wynnscript.getField

class GetField(ctx: WynnScriptParser.Field_getContext) : Expression {
    /**
     * Builds the receiver recursively; when a nested GetField throws NullPointerException, the
     * inner text becomes a plain Name.
     */
    val obj: Expression = try {
        GetField(ctx.field_get())
    }
    catch (_: NullPointerException) {
        Name(ctx.field_get().text!!)
    }
    val name = ctx.simple_id().text!!
    /**
     * For example, `this.x` gives obj Name("this") and name "x", so the value is read from the map
     * under key "x".
     */
    val isThis = obj is Name && obj.name == "this"

    override fun invoke(scope: Scope): Any? {
        if (isThis) {
            val thisMap = obj(scope) as Map<*, *>
            return thisMap[name]
        }
        return obj(scope)!!.getField(name)
    }
}
