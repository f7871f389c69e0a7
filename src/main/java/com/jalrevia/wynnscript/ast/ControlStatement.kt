/*
 * Turns a control keyword into a thrown exception for enclosing code to catch, so invoke never
 * returns normally.
 */
package com.jalrevia.wynnscript.ast

import com.jalrevia.wynnscript.Scope
import com.jalrevia.wynnscript.antlr.WynnScriptParser

/**
 * `break`, `return`, `continue`, `yield`
 */
class ControlStatement(ctx: WynnScriptParser.Control_statementContext) : Statement {
    /**
     * Any statement that is not break, continue or return is coded 3 and throws Yield.
     */
    private val type = when {
        ctx.BREAK() != null -> 0
        ctx.CONTINUE() != null -> 1
        ctx.RETURN() != null -> 2
        else -> 3
    }

    private val value = ctx.expression()?.let { Expression(it) }

    override fun invoke(scope: Scope): Nothing {
        throw when (type) {
            0 -> Break
            1 -> Continue
            // A missing value is carried as Unit, so a bare return differs from one whose
            // expression yields null.
            2 -> Return(valueOrUnit(scope))
            3 -> Yield(valueOrUnit(scope))
            else -> NotImplementedError()
        }
    }

    private fun valueOrUnit(scope: Scope): Any? {
        return if (value == null) Unit else value(scope)
    }
}
