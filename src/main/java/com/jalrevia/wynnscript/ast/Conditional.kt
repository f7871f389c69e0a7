/*
 * Ternary conditional node that tests the first expression with isTrue and then evaluates one of
 * the other two.
 */
package com.jalrevia.wynnscript.ast

import com.jalrevia.wynnscript.Scope
import com.jalrevia.wynnscript.antlr.WynnScriptParser

class Conditional(ctx: WynnScriptParser.ConditionalContext) : TernaryOperator {
    override val left: Expression = OperatorExpression(ctx.operator_expression(0))
    override val center: Expression = OperatorExpression(ctx.operator_expression(1))
    override val right: Expression = OperatorExpression(ctx.operator_expression(2))

    /**
     * Only the chosen branch is evaluated, so the other branch's side effects never run, and its
     * value becomes the result.
     */
    override fun invoke(scope: Scope) = if (left(scope).isTrue()) center(scope) else right(scope)
}
