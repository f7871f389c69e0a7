/*
 * Runs an if / else-if / else chain. Conditions are checked in order, only the first true one runs
 * its body, and each body runs in its own child scope.
 */
package com.jalrevia.wynnscript.ast

import com.jalrevia.wynnscript.Scope
import com.jalrevia.wynnscript.antlr.WynnScriptParser

class IfStatement(ctx: WynnScriptParser.If_statementContext) : Statement {
    /**
     * Each condition context is turned into an Expression once, at parse time.
     */
    private val conditions = ctx.expression().map(Expression::invoke)
    private val bodies = ctx.statements().map(Statement::list)

    override fun invoke(scope: Scope) {
        var met = false
        conditions.forEachIndexed { i, c ->
            // only the first matching branch runs
            if (!met && c(scope).isTrue()) {
                bodies[i](Scope(scope))
                met = true
            }
        }
        // A trailing else adds one more body than there are conditions. For example, if/elif/else
        // gives 2 conditions and 3 bodies, so bodies.last() runs when neither condition held.
        if (!met && bodies.size > conditions.size) {
            bodies.last()(Scope(scope))
        }
    }
}
