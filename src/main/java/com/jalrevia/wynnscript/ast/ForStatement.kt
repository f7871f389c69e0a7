/*
 * Loop that runs the body once for each item of an iterable, binding the item to a name in a new
 * child scope for that pass; Break ends the loop and Continue skips to the next item.
 */
package com.jalrevia.wynnscript.ast

import com.jalrevia.wynnscript.Scope
import com.jalrevia.wynnscript.antlr.WynnScriptParser

class ForStatement(ctx: WynnScriptParser.For_statementContext) : Statement {
    private val varName = ctx.simple_id().text
    private val iterable = Expression(ctx.expression())
    private val body = Statement.list(ctx.statements())

    override fun invoke(scope: Scope): Any {
        // The cast throws unless the expression yields an Iterable.
        val items = iterable(scope) as Iterable<*>
        for (item in items) {
            // Only Break and Continue are caught here, so any other exception, such as Return or
            // Yield, leaves the loop.
            try {
                // A new child Scope is made for each item, so the loop variable is stored there
                // and not in the outer scope.
                val iterationScope = Scope(scope)
                iterationScope.store(varName, item)
                body(iterationScope)
            } catch (b: Break) {
                break
            } catch (c: Continue) {
                continue
            }
        }

        // The loop itself evaluates to Unit.
        return Unit
    }
}
