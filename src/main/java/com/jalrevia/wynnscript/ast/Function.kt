/*
 * Runs a parsed function definition by binding its parameters by position in a new child scope and
 * running the body there. A thrown Return ends the body early and supplies the result.
 */
package com.jalrevia.wynnscript.ast

import com.jalrevia.wynnscript.Invocable
import com.jalrevia.wynnscript.Scope
import com.jalrevia.wynnscript.antlr.WynnScriptParser

class Function(ctx: WynnScriptParser.FunctionContext) : Invocable {
    val name = ctx.id().text!!
    val parameters = ctx.parameters()?.simple_id()?.map { it.text!! } ?: emptyList()
    val statements = Statement.list(ctx.statements())

    override fun invoke(scope: Scope, vararg args: Any?): Any? {
        val locals = Scope(scope).apply {
            // Binding follows the parameter list, so arguments beyond it are never stored.
            parameters.forEachIndexed { i, n -> store(n, args[i]) }
        }
        try {
            return statements(locals)
        }
        catch (e: Return) {
            return e.value
        }
    }
}
