package com.jalrevia.wynnscript.ast

import com.jalrevia.wynnscript.Scope
import com.jalrevia.wynnscript.antlr.WynnScriptParser

class ForStatement(ctx: WynnScriptParser.For_statementContext) : Statement {
    private val varName = ctx.simple_id().text
    private val iterable = Expression(ctx.expression())
    private val body = Statement.list(ctx.statements())

    override fun invoke(scope: Scope): Any {
        // The value must be Iterable, or the cast throws.
        val iterator = iterable(scope) as Iterable<*>
        for (it in iterator) {
            try {
                // A fresh child scope per element keeps one iteration's variables out of the next.
                val scope1 = Scope(scope)
                scope1.store(varName, it)
                body(scope1)
            } catch (b: Break) {
                break
            } catch (c: Continue) {
                continue
            }
        }

        return Unit
    }
}
