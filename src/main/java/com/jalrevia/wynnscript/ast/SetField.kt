/*
 * Assigns obj.name, plainly or compoundly; when operator is above zero the current value is read
 * first and combined with the right side by applyAssignOperator.
 */
package com.jalrevia.wynnscript.ast

import com.jalrevia.wynnscript.Scope
import com.jalrevia.wynnscript.antlr.WynnScriptParser
import com.jalrevia.wynnscript.setField

class SetField(ctx: WynnScriptParser.Field_setContext) : BinaryOperator {
    override val left = GetField(ctx.field_get())
    override val right = OperatorExpression(ctx.operator_expression())
    private val operator = assignOperator(ctx.assign_operator())

    /**
     * On `this` the value goes into the script's data map, elsewhere into the field.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Scope): Any? {
        val v = applyAssignOperator(operator, if (operator > 0) left(scope) else null, right(scope))
        val obj = left.obj(scope)!!
        // For this the receiver is the data map, so this.x writes a map entry; any other receiver
        // goes through setField, which tries a public field and then a setter.
        if (left.isThis) (obj as MutableMap<Any?, Any?>)[left.name] = v else obj.setField(left.name, v)
        return v
    }
}
