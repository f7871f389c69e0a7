/*
 * Logical OR node: right is evaluated only when left is not true, so its side effects are skipped
 * when left is true.
 */
package com.jalrevia.wynnscript.ast

import com.jalrevia.wynnscript.Scope
import com.jalrevia.wynnscript.antlr.WynnScriptParser

class Or(ctx: WynnScriptParser.OrContext) : BinaryOperator {
    override val left = OperatorExpression(ctx.operator_expression(0))
    override val right = OperatorExpression(ctx.operator_expression(1))
    override fun invoke(scope: Scope): Boolean = left(scope).isTrue() || right(scope).isTrue()
}
