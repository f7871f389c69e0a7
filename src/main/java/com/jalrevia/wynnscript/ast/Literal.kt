/*
 * Turns a literal token into a constant value once, at construction, so each evaluation returns
 * that same value whatever the scope.
 */
package com.jalrevia.wynnscript.ast

import com.jalrevia.wynnscript.Scope
import com.jalrevia.wynnscript.antlr.WynnScriptParser
import java.io.Serializable

class Literal(ctx: WynnScriptParser.LiteralContext) : PrimaryExpression {
    /**
     * The token kinds are tried in order, and the value stays null if none is present. Hex text
     * parses to Long and binary text to Int, each after its two-character prefix is dropped.
     */
    private val value: Serializable? = ctx.StringLiteral()?.let { getString(it.text) }
        ?: ctx.NumberLiteral()?.let { getNumber(it.text) }
        ?: ctx.HexLiteral()?.text?.substring(2)?.toLong(16)
        ?: ctx.BinLiteral()?.text?.substring(2)?.toInt(2)
        ?: ctx.TRUE()?.let { true }
        ?: ctx.FALSE()?.let { false }

    private fun getString(text: String): String {
        // Only the first and last characters (the quotes) are removed, and escape sequences are
        // kept as written.
        return text.substring(1, text.length - 1)
    }

    private fun getNumber(text: String): Number {
        // Picks the narrowest type that parses: "42" gives Int, "3000000000" overflows Int and
        // gives Long, and "1.5" gives Double.
        return text.toIntOrNull() ?: text.toLongOrNull() ?: text.toDoubleOrNull() ?: throw NumberFormatException(text)
    }

    override fun invoke(scope: Scope): Any? = value
}
