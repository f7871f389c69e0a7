/*
 * Every executable node is a Statement that runs against a Scope and returns a value; the
 * companion turns a parse-tree statement into the matching node, and list chains several.
 */
package com.jalrevia.wynnscript.ast

import com.jalrevia.wynnscript.Scope
import com.jalrevia.wynnscript.antlr.WynnScriptParser

interface Statement {
    operator fun invoke(scope: Scope): Any?

    companion object {
        // Alternatives are tried in this order; a statement that matches none of them becomes
        // PASS.
        operator fun invoke(ctx: WynnScriptParser.StatementContext): Statement = when {
            ctx.if_statement() != null -> IfStatement(ctx.if_statement())
            ctx.for_statement() != null -> ForStatement(ctx.for_statement())
            ctx.control_statement() != null -> ControlStatement(ctx.control_statement())
            ctx.expression() != null -> Expression(ctx.expression())
            else -> PASS
        }

        /**
         * Runs the statements in order; the value is the last one's, Unit when there is none.
         */
        fun list(ctx: WynnScriptParser.StatementsContext): Statement {
            val statements = ctx.statement().map { Statement(it) }
            return object : Statement {
                /**
                 * All statements share the given Scope; list opens no new Scope of its own, and
                 * the Unit seed is the value of an empty block.
                 */
                override fun invoke(scope: Scope) = statements.fold<Statement, Any?>(Unit) { _, s -> s(scope) }
            }
        }
    }
}
