/*
 * Addition or subtraction: the operator name is chosen once from the token and dispatched through
 * invokeMethod, so numbers follow Kotlin promotion and strings concatenate.
 */
package com.jalrevia.wynnscript.ast

import com.jalrevia.wynnscript.Scope
import com.jalrevia.wynnscript.antlr.WynnScriptParser
import com.jalrevia.wynnscript.invokeMethod

class Sum(ctx: WynnScriptParser.SumContext) : BinaryOperator {
    override val left = OperatorExpression(ctx.operator_expression(0))
    override val right = OperatorExpression(ctx.operator_expression(1))
    private val operator = if (ctx.PLUS() != null) "plus" else "minus"

    override fun invoke(scope: Scope): Any? = invokeMethod(left(scope)!!, operator, right(scope))
}
