/*
 * Logical AND node over two parsed operand expressions, each converted to a Boolean with isTrue.
 */
package com.jalrevia.wynnscript.ast

import com.jalrevia.wynnscript.Scope
import com.jalrevia.wynnscript.antlr.WynnScriptParser

class And(ctx: WynnScriptParser.AndContext) : BinaryOperator {
    override val left: Expression = OperatorExpression(ctx.operator_expression(0))
    override val right: Expression = OperatorExpression(ctx.operator_expression(1))

    /**
     * && short-circuits, so the right operand runs only when the left is true.
     */
    override fun invoke(scope: Scope) = left(scope).isTrue() && right(scope).isTrue()
}
