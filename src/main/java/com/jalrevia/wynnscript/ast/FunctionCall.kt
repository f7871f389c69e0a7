/*
 * Calls a named function. The function is always looked up in the root scope, and its arguments
 * are evaluated in the caller's scope. The body runs under a fresh scope whose parent is the
 * globals.
 */
package com.jalrevia.wynnscript.ast

import com.jalrevia.wynnscript.Invocable
import com.jalrevia.wynnscript.Scope
import com.jalrevia.wynnscript.antlr.WynnScriptParser

class FunctionCall(ctx: WynnScriptParser.Function_callContext) : WithArgs(ctx.args()), Expression {
    private val name = ctx.id().text!!

    override fun invoke(scope: Scope): Any? {
        val globals = scope.root
        val function = globals.lookup(name) as Invocable
        // The callee's scope hangs off the root, not the caller's scope, so the body cannot see
        // the caller's locals.
        val functionScope = Scope(globals)
        val arguments = Array(args.size) { args[it](scope) }
        return function.invoke(functionScope, *arguments)
    }
}
