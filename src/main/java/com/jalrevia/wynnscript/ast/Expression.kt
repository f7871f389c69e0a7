/*
 * Builds expression nodes from parse contexts and defines the truthiness rule that conditions use.
 */
package com.jalrevia.wynnscript.ast

import com.jalrevia.wynnscript.WynnScriptParseException
import com.jalrevia.wynnscript.antlr.WynnScriptParser

interface Expression : Statement {
    companion object {
        /**
         * Only the operator alternative is supported; any other expression context throws
         * WynnScriptParseException.
         */
        operator fun invoke(ctx: WynnScriptParser.ExpressionContext): Expression {
            if (ctx is WynnScriptParser.OperatorContext) {
                return OperatorExpression(ctx.operator_expression())
            }

            throw WynnScriptParseException(ctx)
        }
    }
}

/**
 * Booleans map to themselves; any other value, null included, is true when its hashCode is
 * nonzero, so null and 0 are false and 5 is true.
 */
fun Any?.isTrue(): Boolean {
    return when (this) {
        true -> true
        false -> false
        else -> hashCode() != 0
    }
}
