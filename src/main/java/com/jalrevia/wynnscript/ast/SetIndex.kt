/*
 * Assigns obj[i] = v or a compound form by calling the receiver's set with the indices followed by
 * the new value. Lists, maps and any object with a matching set method work.
 */
package com.jalrevia.wynnscript.ast

import com.jalrevia.wynnscript.Scope
import com.jalrevia.wynnscript.antlr.WynnScriptParser
import com.jalrevia.wynnscript.invokeMethod

class SetIndex(ctx: WynnScriptParser.Index_setContext) : BinaryOperator {
    override val left = GetIndex(ctx.index_get())
    override val right = OperatorExpression(ctx.operator_expression())
    private val operator = assignOperator(ctx.assign_operator())

    /**
     * Writes through the receiver's set with the index arguments and the new value.
     */
    override fun invoke(scope: Scope): Any? {
        val v = applyAssignOperator(operator, if (operator > 0) left(scope) else null, right(scope))
        // The value goes last, e.g. items[1] = 7 calls set(1, 7); a map falls back to put inside
        // invokeMethod.
        left.obj(scope)!!.invokeMethod("set", *Array(left.args.size) { left.args[it](scope) }, v)
        return v
    }
}
