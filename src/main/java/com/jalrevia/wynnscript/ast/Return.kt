/*
 * An exception that carries a return value out through nested evaluation.
 */
package com.jalrevia.wynnscript.ast

class Return(val value: Any?) : Exception()
