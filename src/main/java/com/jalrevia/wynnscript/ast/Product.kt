/*
 * Multiplication, division and remainder node that calls times, div or rem on the left value with
 * the right value as argument.
 */
package com.jalrevia.wynnscript.ast

import com.jalrevia.wynnscript.Scope
import com.jalrevia.wynnscript.antlr.WynnScriptParser
import com.jalrevia.wynnscript.invokeMethod

class Product(ctx: WynnScriptParser.ProductContext) : BinaryOperator {
    override val left = OperatorExpression(ctx.operator_expression(0))
    override val right = OperatorExpression(ctx.operator_expression(1))
    /**
     * 0 means *, 1 means /, and any other token is handled as %.
     */
    private val operator = when {
        ctx.STAR() != null -> 0
        ctx.SLASH() != null -> 1
        else -> 2
    }

    /**
     * Left is evaluated before right and must be non-null. For example, left 7 and right 2 with
     * code 2 call rem on 7 with 2.
     */
    override fun invoke(scope: Scope): Any? = invokeMethod(
        left(scope)!!, when (operator) {
            0 -> "times"
            1 -> "div"
            else -> "rem"
        }, right(scope)
    )
}
