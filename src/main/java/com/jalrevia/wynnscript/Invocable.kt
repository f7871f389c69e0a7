/*
 * A callable value, run against a scope with any number of arguments.
 */
package com.jalrevia.wynnscript

interface Invocable {
    operator fun invoke(scope: Scope, vararg args: Any?): Any?
}
