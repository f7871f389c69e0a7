/*
 * Turns each operator-expression parse node into the matching AST node, choosing the node class by
 * the concrete subtype of the parse context. It also maps assignment-operator tokens to numeric
 * codes that applyAssignOperator later executes, so the two functions must keep the same
 * numbering.
 */
package com.jalrevia.wynnscript.ast

import com.jalrevia.wynnscript.WynnScriptParseException
import com.jalrevia.wynnscript.antlr.WynnScriptParser
import com.jalrevia.wynnscript.invokeMethod

interface OperatorExpression : Expression {
    companion object {
        /**
         * Unknown subtypes throw WynnScriptParseException. Field, index, call and method cases
         * pass their inner sub-rule, while operator cases take the whole context.
         */
        operator fun invoke(ctx: WynnScriptParser.Operator_expressionContext): Expression = when {
            ctx is WynnScriptParser.GetFieldContext -> GetField(ctx.field_get())
            ctx is WynnScriptParser.SetFieldContext -> SetField(ctx.field_set())
            ctx is WynnScriptParser.InvokeContext -> FunctionCall(ctx.function_call())
            ctx is WynnScriptParser.MethodContext -> MethodCall(ctx.method_call())
            ctx is WynnScriptParser.GetIndexContext -> GetIndex(ctx.index_get())
            ctx is WynnScriptParser.SetIndexContext -> SetIndex(ctx.index_set())
            ctx is WynnScriptParser.PostfixContext -> Postfix(ctx)
            ctx is WynnScriptParser.PrefixContext -> Prefix(ctx)
            ctx is WynnScriptParser.PowerContext -> Power(ctx)
            ctx is WynnScriptParser.ProductContext -> Product(ctx)
            ctx is WynnScriptParser.SumContext -> Sum(ctx)
            ctx is WynnScriptParser.ComparisonContext -> Comparison(ctx)
            ctx is WynnScriptParser.EqualityContext -> Equality(ctx)
            ctx is WynnScriptParser.AndContext -> And(ctx)
            ctx is WynnScriptParser.OrContext -> Or(ctx)
            ctx is WynnScriptParser.ConditionalContext -> Conditional(ctx)
            ctx is WynnScriptParser.AssignContext -> Assign(ctx)
            ctx is WynnScriptParser.SpreadContext -> Spread(ctx)
            // Primary expressions go to PrimaryExpression's own factory.
            ctx is WynnScriptParser.PrimaryContext -> PrimaryExpression(ctx.primary_expression())
            else -> throw WynnScriptParseException(ctx)
        }
    }
}

/**
 * Codes 0 to 5 stand for =, +=, -=, *=, /= and %=. Any other token becomes 6, which
 * applyAssignOperator runs as pow.
 */
fun assignOperator(ctx: WynnScriptParser.Assign_operatorContext): Int = when {
    ctx.EQ() != null -> 0
    ctx.PLUS_EQ() != null -> 1
    ctx.MINUS_EQ() != null -> 2
    ctx.TIMES_EQ() != null -> 3
    ctx.DIV_EQ() != null -> 4
    ctx.MOD_EQ() != null -> 5
    else -> 6
}

/**
 * For example, code 1 with prev 2 and v 3 calls plus on 2 with argument 3. Codes 1 to 6 need a
 * non-null prev, or !! throws. Code 0 and unknown codes just give v.
 */
fun applyAssignOperator(operator: Int, prev: Any?, v: Any?): Any? = when (operator) {
    0 -> v
    1 -> invokeMethod(prev!!, "plus", v)
    2 -> invokeMethod(prev!!, "minus", v)
    3 -> invokeMethod(prev!!, "times", v)
    4 -> invokeMethod(prev!!, "div", v)
    5 -> invokeMethod(prev!!, "rem", v)
    6 -> invokeMethod(prev!!, "pow", v)
    else -> v
}
