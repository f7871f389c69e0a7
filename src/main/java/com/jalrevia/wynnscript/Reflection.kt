/*
 * Lets scripts call methods and read or write properties on any JVM object through reflection.
 * invokeMethod first searches the public methods of the object's public supertypes. Only when none
 * matches does it fall back to Kotlin operators that have no JVM method, with numberOperator
 * following Kotlin's number promotion. getField and setField use a public field first, then an
 * accessor found by the same search.
 */
package com.jalrevia.wynnscript

import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlin.math.pow

/**
 * The class if it is public, else its nearest public superclasses and interfaces, so that a method
 * found here can be called even on an object of a private class.
 */
private fun Class<*>.publicTypes(): Sequence<Class<*>> =
    if (Modifier.isPublic(modifiers)) sequenceOf(this)
    else interfaces.asSequence().flatMap { it.publicTypes() } + (superclass?.publicTypes() ?: emptySequence())

/**
 * The public method `name` whose parameters take the arguments; a boxed value fits a primitive.
 */
private fun Any.method(name: String, args: Array<out Any?>): Method? =
    javaClass.publicTypes().flatMap { it.methods.asSequence() }.firstOrNull { m ->
        m.name == name && !m.isBridge && m.parameterCount == args.size &&
            m.parameterTypes.zip(args).all { (t, a) -> if (a == null) !t.isPrimitive else t.kotlin.javaObjectType.isInstance(a) }
    }

/**
 * On the JVM an extension takes its receiver as the first parameter, so without this name it would
 * clash with invokeMethod(obj, name, args) below.
 */
@JvmName("invokeMethodOn")
fun Any.invokeMethod(name: String, vararg args: Any?): Any? = invokeMethod(this, name, *args)

/**
 * Calls obj's public method `name`; where the JVM class has none, applies the Kotlin operator of
 * that name as Kotlin does.
 */
fun invokeMethod(obj: Any, name: String, vararg args: Any?): Any? {
    // A real method always wins, so List.set is called directly, while Integer has no plus and
    // String has no get, so those fall through.
    obj.method(name, args)?.let { return it.invoke(obj, *args) }
    // Null when there are no arguments, so unary calls such as not or unaryMinus reach the
    // branches below with arg null.
    val arg = args.getOrNull(0)
    @Suppress("UNCHECKED_CAST")
    return when {
        // Either a unary call on a number or two numbers, e.g. 7 plus 2 becomes numberOperator(7,
        // "plus", 2) = 9.
        obj is Number && (args.isEmpty() || arg is Number) -> numberOperator(obj, name, arg as Number?)
        // Kotlin's String.plus takes any value, so "a" + 1 gives "a1".
        obj is String && name == "plus" -> obj + arg
        obj is Boolean && name == "not" -> !obj
        // The index must be an Int here; any other number fails the cast with ClassCastException.
        obj is CharSequence && name == "get" -> obj[arg as Int]
        // JVM maps have no set method, so m[k] = v becomes put.
        obj is MutableMap<*, *> && name == "set" -> (obj as MutableMap<Any?, Any?>).put(arg, args[1])
        else -> throw NoSuchMethodException("${obj.javaClass.name}.$name")
    }
}

/**
 * Kotlin's number rules: Int with Int gives Int, with a Long gives Long, with a Double gives
 * Double; `pow` always gives Double.
 */
private fun numberOperator(a: Number, name: String, b: Number?): Any {
    // One Double or Float operand makes everything Double, e.g. 1 compareTo 2.5 compares 1.0 with
    // 2.5 and gives -1; a missing b counts as 0.0.
    if (a is Double || a is Float || b is Double || b is Float) {
        val x = a.toDouble()
        val y = b?.toDouble() ?: 0.0
        return when (name) {
            "plus" -> x + y
            "minus" -> x - y
            "times" -> x * y
            "div" -> x / y
            "rem" -> x % y
            "compareTo" -> x.compareTo(y)
            "unaryPlus" -> x
            "unaryMinus" -> -x
            "inc" -> x + 1
            "dec" -> x - 1
            "rangeTo" -> x..y
            "pow" -> x.pow(y)
            else -> throw NoSuchMethodException("${a.javaClass.name}.$name")
        }
    }
    // Otherwise the work is done in Long, remembering whether a Long took part so that Int-only
    // results can be narrowed back.
    val long = a is Long || b is Long
    val x = a.toLong()
    val y = b?.toLong() ?: 0
    val result: Any = when (name) {
        "plus" -> x + y
        "minus" -> x - y
        "times" -> x * y
        "div" -> x / y
        "rem" -> x % y
        "compareTo" -> x.compareTo(y)
        "unaryPlus" -> x
        "unaryMinus" -> -x
        "inc" -> x + 1
        "dec" -> x - 1
        "inv" -> x.inv()
        "rangeTo" -> if (long) x..y else x.toInt()..y.toInt()
        "pow" -> x.toDouble().pow(y.toDouble())
        else -> throw NoSuchMethodException("${a.javaClass.name}.$name")
    }
    // Narrowing wraps like Kotlin Int: 2147483647 inc gives Long 2147483648, then toInt gives
    // Int.MIN_VALUE; compareTo, ranges and pow are not Long and pass unchanged.
    return if (!long && result is Long) result.toInt() else result
}

private fun String.capitalized() = replaceFirstChar { it.uppercase() }

/**
 * Reads a property as Kotlin does: the public field `name`, else its getter.
 */
fun Any.getField(name: String): Any? {
    // Class.fields holds public fields only, inherited ones included, so the private backing field
    // of a Kotlin property is skipped and its getter is used.
    javaClass.fields.find { it.name == name }?.let { return it.get(this) }
    // Tries getX, then isX; e.g. r.first on an IntRange finds getFirst.
    val getter = method("get${name.capitalized()}", emptyArray()) ?: method("is${name.capitalized()}", emptyArray())
    return (getter ?: throw NoSuchFieldException(name)).invoke(this)
}

/**
 * Writes a property: the public field `name`, else its setter.
 */
fun Any.setField(name: String, value: Any?) {
    // The setter is matched by the value's type, so a null value only finds a setter whose
    // parameter is not primitive.
    javaClass.fields.find { it.name == name }?.let { return it.set(this, value) }
    (method("set${name.capitalized()}", arrayOf(value)) ?: throw NoSuchFieldException(name)).invoke(this, value)
}
