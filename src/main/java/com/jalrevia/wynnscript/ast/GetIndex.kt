/*
 * Evaluates indexing as a method call: the receiver comes from the dotted chain, and all bracket
 * arguments are passed to its `get` method.
 */
package com.jalrevia.wynnscript.ast

import com.jalrevia.wynnscript.Scope
import com.jalrevia.wynnscript.antlr.WynnScriptParser
import com.jalrevia.wynnscript.invokeMethod

class GetIndex(ctx: WynnScriptParser.Index_getContext) : WithArgs(ctx.args()), Expression {
    val obj: Expression = try {
        GetField(ctx.field_get())
    }
    catch (_: NullPointerException) {
        Name(ctx.field_get().text!!)
    }

    override fun invoke(scope: Scope): Any? {
        // For example, `a[1]` becomes `a.get(1)`, and arguments are evaluated left to right after
        // the receiver.
        return obj(scope)!!.invokeMethod("get", *Array(args.size) { args[it](scope) })
    }
}
