/*
 * End-to-end tests that parse and run small scripts, checking either run's result or what the
 * script wrote into its data map. They cover number promotion, short-circuiting, scoping, control
 * flow, Java interop and the text of parse errors.
 */
package com.jalrevia.wynnscript

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertTrue

class ScriptTest {
    private fun run(source: String, data: MutableMap<String, Any?> = mutableMapOf()) = Script(source).run(data)

    /** A Java object with a public field and a property reached through getter and setter. */
    class Box {
        @JvmField
        var n = 1
        var label = "a"
    }

    @Test
    fun expressions() {
        // The sum comes back as 19L, so at least one of these literals is a Long.
        assertEquals(19L, run("0x10 + 0b11"))
        // Int division truncates, 7 / 2 = 3, while ** gives Double 8.0.
        assertEquals(3, run("7 / 2"))
        assertEquals(8.0, run("2 ** 3"))
        // The remainder keeps the dividend's sign, -3 % 2 = -1, and ~5 is inv, giving -6.
        assertEquals(-1, run("-3 % 2"))
        assertEquals(-6, run("~5"))
        // The right side of is may be any expression that evaluates to a Class, such as
        // s.getClass().
        assertEquals(true, run("s = \"a\"; 3 in 1..5 && 6 !in 1..5 && 1 <= 1 && s is s.getClass() && 1 !is s.getClass()"))
        assertEquals(false, run("1 == 2 || null != null || !true"))
        // 0 counts as false in a condition, so the ternary picks 2.
        assertEquals(2, run("0 ? 1 : 2"))
        assertEquals("a1", run("\"a\" + 1"))
        assertEquals(null, run("null"))
    }

    @Test
    fun numbersFollowKotlinPromotion() {
        // 3000000000 does not fit in an Int, so the sum stays Long.
        assertEquals(3000000001L, run("3000000000 + 1"))
        assertEquals(3.0, run("1.5 * 2"))
        assertEquals(true, run("1 < 2.5"))
        // Int inc wraps to Int.MIN_VALUE instead of widening, because numberOperator narrows the
        // Long result back to Int.
        assertEquals(Int.MIN_VALUE, run("x = 2147483647; ++x"))
    }

    @Test
    fun andOrShortCircuit() {
        // Had either assignment run, x would end as 1 or 2.
        assertEquals(0, run("x = 0; false && (x = 1); true || (x = 2); x"))
    }

    @Test
    fun prefixGivesNewValuePostfixOld() {
        val data = mutableMapOf<String, Any?>()
        // i goes 5, 6, 7, 6, 5; postfix stores the value from before each step and prefix the
        // value after it.
        run("i = 5; this.j = i++; this.k = ++i; this.l = i--; this.m = --i; this.i = i", data)
        assertEquals(mapOf<String, Any?>("j" to 5, "k" to 7, "l" to 7, "m" to 5, "i" to 5), data)
    }

    @Test
    fun compoundAssignment() {
        val data = mutableMapOf<String, Any?>("items" to mutableListOf(1, 2), "box" to Box())
        // x goes 2, then 5, then 5 ** 2 = 25.0, which is a Double because pow is always Double.
        assertEquals(25.0, run("x = 2; x += 3; x **= 2; x", data))
        // Covers each target: a data map key, a list index through set, a public field, and a
        // property with a getter and a setter; 1 % 1 = 0.
        run("this.n = 1; this.n *= 5; this.items[0] -= 1; this.box.n %= 1; this.box.label += \"b\"", data)
        assertEquals(5, data["n"])
        assertEquals(listOf(0, 2), data["items"])
        assertEquals(0, (data["box"] as Box).n)
        assertEquals("ab", (data["box"] as Box).label)
    }

    @Test
    fun controlFlow() {
        // The loop skips 3 and stops at 6, so s = 1 + 2 + 4 + 5 = 12; sign(0) reaches pass and
        // then falls through to return 0.
        val source = "fun sign(n) { if (n < 0) { return -1 } else if (n == 0) { pass } else { return 1 } return 0 }" +
            "s = 0; for (i in 1..10) { if (i == 3) { continue } if (i > 5) { break } s += i } this.s = s;" +
            "this.signs = \"\" + sign(-4) + sign(0) + sign(9)"
        val data = mutableMapOf<String, Any?>()
        run(source, data)
        assertEquals(12, data["s"])
        assertEquals("-101", data["signs"])
    }

    @Test
    fun blockVariablesStayInTheirScope() {
        // y lives in the if block's own scope, so reading it afterwards gives null rather than an
        // error.
        assertEquals(null, run("if (true) { y = 1 } y"))
        // f does not see g's local x, so a called function does not see the caller's variables.
        assertEquals(null, run("fun f() { return x } fun g() { x = 1; return f() } g()"))
    }

    @Test
    fun functions() {
        assertEquals(55, run("fun fib(n) { if (n < 2) { return n } return fib(n - 1) + fib(n - 2) } fib(10)"))
        assertEquals(Unit, run("fun f() { return } f()"))
        // Calling a value that is not a function fails with ClassCastException.
        assertFailsWith<ClassCastException> { run("f = 1; f()") }
    }

    @Test
    fun javaInterop() {
        val data = mutableMapOf<String, Any?>("items" to mutableListOf(1, 2, 3), "m" to HashMap<String, Int>(), "box" to Box())
        assertEquals("ABC3", run("s = \"abc\"; s.toUpperCase() + s.length()"))
        // String has no get method, so s[1] falls back to CharSequence indexing and gives the Char
        // b.
        assertEquals("b", run("s = \"abc\"; s[1]").toString())
        // HashMap has no set method, so m["k"] = 3 becomes put.
        run("this.items[1] = 7; this.m[\"k\"] = this.items.size(); this.box.n = this.box.n + 1; this.box.label = \"z\"", data)
        assertEquals(listOf(1, 7, 3), data["items"])
        assertEquals(mapOf("k" to 3), data["m"])
        assertEquals(2, (data["box"] as Box).n)
        assertEquals("z", run("this.box.label", data))
        // r.first reads IntRange's getFirst through getField.
        assertEquals(1, run("r = 1..3; r.first"))
    }

    @Test
    fun scriptDataAndResults() {
        val data = mutableMapOf<String, Any?>("a" to 1)
        // yield inside f ends the whole run, so the trailing 3 never becomes the result.
        assertEquals("this(a=1, x=2)", run("fun f() { yield this } this.x = this.a + 1; f(); 3", data).toString())
        // A top-level return also ends the run, before 5 is reached.
        assertEquals(4, run("this[\"b\"] = 4; return this.b; 5"))
        assertEquals(6, run("5; 6"))
    }

    @Test
    fun parseErrorsNameWhatAndWhere() {
        // The message quotes the unfinished rule's text and the place of the token that broke it.
        val e = assertFailsWith<WynnScriptParseException> { run("x = 1\ny = (2 +\n}") }
        assertTrue("'y = (2 +' at line 3:0 near '}'" in e.message!!, e.message)
        assertFailsWith<WynnScriptParseException> { run("x = 1 @ 2") }
    }
}
