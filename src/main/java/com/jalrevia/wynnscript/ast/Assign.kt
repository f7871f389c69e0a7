/*
 * Assignment node that evaluates the right side, may combine it with the variable's current value,
 * and writes the result into the scope.
 */
package com.jalrevia.wynnscript.ast

import com.jalrevia.wynnscript.Scope
import com.jalrevia.wynnscript.antlr.WynnScriptParser

class Assign(ctx: WynnScriptParser.AssignContext) : BinaryOperator {
    override val left = Name(ctx.id().text)
    override val right = OperatorExpression(ctx.operator_expression())
    private val operator = assignOperator(ctx.assign_operator())

    override fun invoke(scope: Scope): Any? {
        // Only a positive operator code reads the variable's current value; otherwise null is
        // passed as prev.
        val prev = if (operator > 0) left(scope) else null
        val v = applyAssignOperator(operator, prev, right(scope))
        scope.change(left.name, v)
        // The assigned value is also the result of the expression.
        return v
    }
}
