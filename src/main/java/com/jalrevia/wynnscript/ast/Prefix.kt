/*
 * Unary prefix operators, each run by name through invokeMethod on the operand's current value.
 */
package com.jalrevia.wynnscript.ast

import com.jalrevia.wynnscript.Scope
import com.jalrevia.wynnscript.antlr.WynnScriptParser
import com.jalrevia.wynnscript.invokeMethod

class Prefix(ctx: WynnScriptParser.PrefixContext) : UnaryOperator {
    override val value = OperatorExpression(ctx.operator_expression())
    /**
     * The codes are 0 for !, 1 for ~, 2 for +, 3 for - and 4 for ++. Any other token falls to 5,
     * which invoke handles as --.
     */
    val operator = when {
        ctx.BANG() != null -> 0
        ctx.TILDE() != null -> 1
        ctx.PLUS() != null -> 2
        ctx.DASH() != null -> 3
        ctx.INC() != null -> 4
        else -> 5
    }

    /**
     * Every branch needs a non-null operand value. Cases 4 and 5 also need the operand to be a
     * Name, or the cast throws ClassCastException.
     */
    override fun invoke(scope: Scope): Any? = when (operator) {
        0 -> invokeMethod(value(scope)!!, "not")
        1 -> invokeMethod(value(scope)!!, "inv")
        2 -> invokeMethod(value(scope)!!, "unaryPlus")
        3 -> invokeMethod(value(scope)!!, "unaryMinus")
        // ++x and --x store the new value into the variable and give it.
        4 -> invokeMethod(value(scope)!!, "inc").also { scope.change((value as Name).name, it) }
        else -> invokeMethod(value(scope)!!, "dec").also { scope.change((value as Name).name, it) }
    }
}
