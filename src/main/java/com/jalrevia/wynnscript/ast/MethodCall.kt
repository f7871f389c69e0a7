/*
 * Calls a method on an object. The dotted chain is parsed through GetField only to get the
 * receiver and method name.
 */
package com.jalrevia.wynnscript.ast

import com.jalrevia.wynnscript.Scope
import com.jalrevia.wynnscript.antlr.WynnScriptParser
import com.jalrevia.wynnscript.invokeMethod

class MethodCall(ctx: WynnScriptParser.Method_callContext) : WithArgs(ctx.args()), Expression {
    private val method = GetField(ctx.field_get())

    override fun invoke(scope: Scope): Any? {
        // The GetField itself is never evaluated, so the `this` map lookup does not apply here.
        // The receiver is evaluated before the arguments.
        return method.obj(scope)!!.invokeMethod(method.name, *Array(args.size) { args[it](scope) })
    }
}
