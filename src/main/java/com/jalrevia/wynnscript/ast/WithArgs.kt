/*
 * Converts each parsed argument to an Expression once, when the subclass is constructed.
 */
package com.jalrevia.wynnscript.ast

import com.jalrevia.wynnscript.antlr.WynnScriptParser

/**
 * A node that takes an argument list; args holds the argument expressions.
 */
abstract class WithArgs(ctx: WynnScriptParser.ArgsContext) {
    val args = ctx.expression().map { Expression(it) }
}
