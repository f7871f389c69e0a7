/*
 * Exponent node: both operands must be Number values, or the cast throws. They are widened to
 * Double, so operands 2 and 3 give 8.0, never an Int.
 */
package com.jalrevia.wynnscript.ast

import com.jalrevia.wynnscript.Scope
import com.jalrevia.wynnscript.antlr.WynnScriptParser
import kotlin.math.pow

class Power(ctx: WynnScriptParser.PowerContext) : BinaryOperator {
    override val left = OperatorExpression(ctx.operator_expression(0))
    override val right = OperatorExpression(ctx.operator_expression(1))
    override fun invoke(scope: Scope): Any {
        val a = (left(scope) as Number).toDouble()
        val b = (right(scope) as Number).toDouble()
        return a.pow(b)
    }
}
