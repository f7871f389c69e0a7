/*
 * Comparison node that maps the operator token found at parse time to a code from 0 to 7, which
 * invoke switches on.
 */
package com.jalrevia.wynnscript.ast

import com.jalrevia.wynnscript.Scope
import com.jalrevia.wynnscript.antlr.WynnScriptParser
import com.jalrevia.wynnscript.invokeMethod

class Comparison(ctx: WynnScriptParser.ComparisonContext) : BinaryOperator {
    override val left: Expression = OperatorExpression(ctx.operator_expression(0))
    override val right: Expression = OperatorExpression(ctx.operator_expression(1))
    /**
     * Tokens are checked in this order and the first match wins; any other form becomes 7, which
     * the else branch treats as a negated is-test.
     */
    private val operator = when {
        ctx.LANGLE() != null -> 0
        ctx.RANGLE() != null -> 1
        ctx.LE() != null -> 2
        ctx.GE() != null -> 3
        ctx.IN() != null -> 4
        ctx.IS() != null -> 5
        ctx.NOT_IN() != null -> 6
        else -> 7
    }

    override fun invoke(scope: Scope): Boolean {
        return when (operator) {
            0, 1, 2, 3 -> {
                // !! throws on a null left value; for example, a comp of -1 makes < (0) and <= (2)
                // true.
                val o = left(scope)!!
                val comp = invokeMethod(o, "compareTo", right(scope)) as Int
                when (operator) {
                    0 -> comp < 0
                    1 -> comp > 0
                    2 -> comp <= 0
                    else -> comp >= 0
                }
            }
            4, 6 -> {
                val o = right(scope)!!
                val contains = invokeMethod(o, "contains", left(scope)) as Boolean;
                // The right value is asked whether it contains the left; the result is kept for in
                // (4) and inverted for not in (6).
                !(contains xor (operator == 4))
            }
            else -> {
                val o = right(scope) as Class<*>;
                // The right value must be a Class; code 5 keeps isInstance and code 7 inverts it,
                // and a null left value is never an instance.
                !(o.isInstance(left(scope)) xor (operator == 5))
            }
        }
    }
}
