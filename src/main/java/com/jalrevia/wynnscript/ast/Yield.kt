package com.jalrevia.wynnscript.ast

/**
 * Thrown to hand value to the host as the script's result, from anywhere in the script.
 */
class Yield(val value: Any?) : Exception()
