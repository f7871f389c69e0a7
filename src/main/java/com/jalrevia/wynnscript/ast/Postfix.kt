package com.jalrevia.wynnscript.ast

import com.jalrevia.wynnscript.Scope
import com.jalrevia.wynnscript.antlr.WynnScriptParser
import com.jalrevia.wynnscript.invokeMethod

/**
 * Holds the operand and the increment or decrement flag taken from the parse context.
 */
class Postfix(ctx: WynnScriptParser.PostfixContext) : UnaryOperator {
    override val value = OperatorExpression(ctx.operator_expression())
    // true for increment, false for decrement
    private val operator = ctx.DEC() == null

    /**
     * Stores the new value into the variable and gives the old one.
     */
    override fun invoke(scope: Scope): Any? {
        val old = value(scope)!!
        scope.change((value as Name).name, invokeMethod(old, if (operator) "inc" else "dec"))
        return old
    }
}
