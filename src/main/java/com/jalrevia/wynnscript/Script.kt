/*
 * Parses the source once with ANTLR into Function and Statement nodes; each run then starts a
 * fresh root Scope holding the functions and the data map. Yield and Return unwind from any depth
 * to end the run with their value.
 */
package com.jalrevia.wynnscript

import com.jalrevia.wynnscript.antlr.WynnScriptLexer
import com.jalrevia.wynnscript.antlr.WynnScriptParser
import com.jalrevia.wynnscript.ast.Function
import com.jalrevia.wynnscript.ast.Return
import com.jalrevia.wynnscript.ast.Statement
import com.jalrevia.wynnscript.ast.Yield
import org.antlr.v4.runtime.BailErrorStrategy
import org.antlr.v4.runtime.CharStreams
import org.antlr.v4.runtime.CommonTokenStream
import org.antlr.v4.runtime.ParserRuleContext
import org.antlr.v4.runtime.RecognitionException
import org.antlr.v4.runtime.misc.ParseCancellationException

/**
 * A parsed script; a syntax error throws WynnScriptParseException.
 */
class Script(source: String) {
    /**
     * BailErrorStrategy stops at the first error by throwing ParseCancellationException around the
     * RecognitionException; removing the listeners stops ANTLR printing errors to stderr.
     */
    private val ctx = try {
        WynnScriptParser(CommonTokenStream(WynnScriptLexer(CharStreams.fromString(source))))
            .apply { removeErrorListeners(); errorHandler = BailErrorStrategy() }.script()
    } catch (e: ParseCancellationException) {
        throw WynnScriptParseException((e.cause as RecognitionException).ctx as ParserRuleContext)
    }
    private val functions = ctx.function().map(::Function)
    private val statements = ctx.statement().map { Statement(it) }

    /**
     * Runs the script with `data` as `this`. The result is the value of a yield, or of a top-level
     * return, else of the last statement.
     */
    fun run(data: MutableMap<String, Any?> = mutableMapOf()): Any? {
        val scope = Scope()
        // Functions are stored before any statement runs, so a call may come before its definition
        // in the source.
        functions.forEach { scope.store(it.name, it) }
        scope.store("this", data)
        return try {
            // Each step keeps the latest statement's value, so "5; 6" gives 6, and an empty script
            // gives Unit.
            statements.fold<Statement, Any?>(Unit) { _, s -> s(scope) }
        } catch (e: Yield) {
            e.value
        } catch (e: Return) {
            e.value
        }
    }
}
