/*
 * Evaluates both ends and asks the left one for rangeTo, so 1..10 becomes an IntRange through
 * numberOperator; a null left end throws NullPointerException.
 */
package com.jalrevia.wynnscript.ast

import com.jalrevia.wynnscript.Scope
import com.jalrevia.wynnscript.antlr.WynnScriptParser
import com.jalrevia.wynnscript.invokeMethod

/**
 * `a .. b`, the inclusive range from a to b.
 */
class Spread(ctx: WynnScriptParser.SpreadContext) : BinaryOperator {
    override val left = OperatorExpression(ctx.operator_expression(0))
    override val right = OperatorExpression(ctx.operator_expression(1))

    override fun invoke(scope: Scope): Any? = invokeMethod(left(scope)!!, "rangeTo", right(scope))
}
