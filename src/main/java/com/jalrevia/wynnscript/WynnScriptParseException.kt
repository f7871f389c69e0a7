/*
 * Turns a failed rule's context into a message quoting its text and position.
 */
package com.jalrevia.wynnscript

import org.antlr.v4.runtime.ParserRuleContext
import org.antlr.v4.runtime.misc.Interval

/**
 * Names the source of the context that did not parse, up to the token it failed on, and where.
 */
class WynnScriptParseException(ctx: ParserRuleContext) : Exception(message(ctx))

private fun message(ctx: ParserRuleContext): String {
    val token = ctx.exception?.offendingToken
    /**
     * The text ends just before the offending token, or at the rule's last token when there is
     * none, e.g. 'y = (2 +' near '}' at 3:0.
     */
    val end = token?.let { it.startIndex - 1 } ?: ctx.stop.stopIndex
    val text = ctx.start.inputStream.getText(Interval.of(ctx.start.startIndex, end)).trim()
    val at = token ?: ctx.start
    return "Cannot parse '$text' at line ${at.line}:${at.charPositionInLine} near '${at.text}'"
}
