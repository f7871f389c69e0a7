/*
 * Equality node for == and != that uses the left value's equals and handles a null left value
 * separately.
 */
package com.jalrevia.wynnscript.ast

import com.jalrevia.wynnscript.Scope
import com.jalrevia.wynnscript.antlr.WynnScriptParser
import com.jalrevia.wynnscript.invokeMethod

class Equality(ctx: WynnScriptParser.EqualityContext) : BinaryOperator {
    override val left: Expression = OperatorExpression(ctx.operator_expression(0))
    override val right: Expression = OperatorExpression(ctx.operator_expression(1))
    /**
     * true for ==, false for !=.
     */
    private val operator = ctx.NEQ() == null

    override fun invoke(scope: Scope): Boolean {
        val o = left(scope)
        if (o != null) {
            val equal = invokeMethod(o, "equals", right(scope)) as Boolean
            // This keeps equal for == and inverts it for !=.
            return !(equal xor operator)
        }

        // With a null left value, == holds only if the right is null too, and != holds if the
        // right is not null.
        return (right(scope) == null) == operator
    }
}
