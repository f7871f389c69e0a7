package com.jalrevia.wynnscript.ast

import com.jalrevia.wynnscript.Scope
import com.jalrevia.wynnscript.antlr.WynnScriptParser

/**
 * Holds the operand and the increment or decrement flag taken from the parse context.
 */
class Postfix(ctx: WynnScriptParser.PostfixContext) : UnaryOperator {
    override val value = OperatorExpression(ctx.operator_expression())
    // true for increment, false for decrement
    private val operator = ctx.DEC() == null
    override fun invoke(scope: Scope): Any? = TODO()
}
