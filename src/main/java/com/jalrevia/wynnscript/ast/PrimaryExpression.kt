/*
 * Builds the AST node for a primary expression: parentheses unwrap into a full expression,
 * literals and names get their own nodes, and this maps to the shared Data object.
 */
package com.jalrevia.wynnscript.ast

import com.jalrevia.wynnscript.WynnScriptParseException
import com.jalrevia.wynnscript.antlr.WynnScriptParser

interface PrimaryExpression : Expression {
    companion object {
        operator fun invoke(ctx: WynnScriptParser.Primary_expressionContext): Expression = when {
            ctx is WynnScriptParser.ParenContext -> Expression(ctx.expression())
            ctx is WynnScriptParser.LitContext -> Literal(ctx.literal())
            // The name is the node's raw source text.
            ctx is WynnScriptParser.NameContext -> Name(ctx.text)
            ctx is WynnScriptParser.ThisContext -> Data
            else -> throw WynnScriptParseException(ctx)
        }
    }
}
